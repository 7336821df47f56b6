/*
 * Passes the smoothing bar's progress to the hover canvas's erase smoothing and shows half of it
 * in the smooth count.
 */
package unnamed;

import android.widget.SeekBar;

import independenceday.formal.shirt.photoeditor.Activity.GPS_EraseActivity;

/** Smoothing bar of the eraser's brush path. */
public class SmoothSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final GPS_EraseActivity activity;

    public SmoothSeekListener(GPS_EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.hoverView.setEraseSmooth(progress);
        // Integer halving, as with the size and offset bars: progress 9 shows "4".
        GPS_EraseActivity.getSmoothCountText(activity).setText(progress / 2 + "");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
