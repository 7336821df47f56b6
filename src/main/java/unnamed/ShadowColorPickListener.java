package unnamed;

import independenceday.formal.shirt.photoeditor.TextDemo_New.Act_TextEffect;
import yuku.ambilwarna.AmbilWarnaDialog;

/** Colour picker result for the shadow: sets shadowcolor and redraws the shadow at the shadow bar's radius. */
public class ShadowColorPickListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    /** Shadow offset in px, right and down. */
    static final float OFFSET = 3;
    private final Act_TextEffect a;

    public ShadowColorPickListener(Act_TextEffect a) {
        this.a = a;
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        // Stored so that later shadow-bar moves redraw in this colour.
        a.shadowcolor = color;
        // Reuses the shadow bar's current radius, so changing the colour keeps the chosen blur.
        a.textEditor.setShadowLayer(a.shadowSeekBar.getProgress(), OFFSET, OFFSET, color);
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }
}
