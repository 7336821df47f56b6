/*
 * Applies the colour picked in an AmbilWarna dialog to the text editor of an Act_TextEffect:
 * opacity is reset to full, then either a plain text colour or the activity's own colour path is
 * used, and the colour is recorded; cancelling changes nothing.
 */
package unnamed;

import independenceday.formal.shirt.photoeditor.TextDemo_New.Act_TextEffect;
import yuku.ambilwarna.AmbilWarnaDialog;

/** Colour picker result for the text: like a preset colour button, with the picked colour. */
public class TextColorPickListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    private final Act_TextEffect a;

    public TextColorPickListener(Act_TextEffect a) {
        this.a = a;
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        a.opacitySeekBar.setProgress(255);
        if (a.colormode.equals("textclr")) {
            // A shader on the paint is drawn instead of the text colour, so it is cleared first or
            // the picked colour would not show.
            a.textEditor.getPaint().setShader(null);
            a.textEditor.setTextColor(color);
        } else {
            a.applyShader("null");
            a.applyColor(color);
        }
        a.selectedcolor = color;
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }
}
