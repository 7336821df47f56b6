/*
 * Maps the eraser's brush-size bar onto the hover canvas: each progress change sets the erase
 * offset on activity.hoverView and shows half the progress in the size count.
 */
package unnamed;

import android.widget.SeekBar;

import independenceday.formal.shirt.photoeditor.Activity.GPS_EraseActivity;

/** Brush-size bar of the eraser. */
public class EraseSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final GPS_EraseActivity activity;

    public EraseSizeSeekListener(GPS_EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.hoverView.setEraseOffset(progress);
        // Integer division, so progress 40 and 41 both show "20".
        GPS_EraseActivity.getEraseSizeCountText(activity).setText(progress / 2 + "");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
