/*
 * Redraws the editor's shadow with the bar's progress as the blur radius, the shared fixed offset,
 * and the colour last stored in shadowcolor.
 */
package unnamed;

import android.widget.SeekBar;

import independenceday.formal.shirt.photoeditor.TextDemo_New.Act_TextEffect;

/** Shadow bar: the radius of the editor's shadow, drawn in shadowcolor. */
public class ShadowSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final Act_TextEffect a;

    public ShadowSeekListener(Act_TextEffect a) {
        this.a = a;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // shadowcolor is read on every change, so a colour picked earlier survives radius changes.
        // Progress 0 removes the shadow layer.
        a.textEditor.setShadowLayer(progress, ShadowColorPickListener.OFFSET, ShadowColorPickListener.OFFSET, a.shadowcolor);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
