/*
 * Whenever the opacity bar moves, changes only the alpha of the editor's current text colour and
 * keeps its red, green and blue.
 */
package unnamed;

import android.graphics.Color;
import android.widget.SeekBar;

import independenceday.formal.shirt.photoeditor.TextDemo_New.Act_TextEffect;

/** Opacity bar (0..255): the alpha of the editor's text colour. */
public class OpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
    private final Act_TextEffect a;

    public OpacitySeekListener(Act_TextEffect a) {
        this.a = a;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int c = a.textEditor.getCurrentTextColor();
        // Progress 128 on opaque red 0xFFFF0000 gives 0x80FF0000; progress 0 makes the text fully
        // transparent.
        a.textEditor.setTextColor(Color.argb(progress, Color.red(c), Color.green(c), Color.blue(c)));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
