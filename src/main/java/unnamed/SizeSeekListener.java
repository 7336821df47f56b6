/*
 * Sets the editor's text size straight from the size bar's progress, read as density-independent
 * pixels.
 */
package unnamed;

import android.util.TypedValue;
import android.widget.SeekBar;

import independenceday.formal.shirt.photoeditor.TextDemo_New.Act_TextEffect;

/** Size bar: the editor's text size in dp. */
public class SizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final Act_TextEffect a;

    public SizeSeekListener(Act_TextEffect a) {
        this.a = a;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 24 gives 24 dp, which is 72 px on a 3x-density screen; progress 0 gives size 0.
        a.textEditor.setTextSize(TypedValue.COMPLEX_UNIT_DIP, progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
