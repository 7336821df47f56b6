/*
 * Passes the offset bar's progress to the hover canvas as the circle spacing and shows half of it
 * in the offset count.
 */
package unnamed;

import android.widget.SeekBar;

import independenceday.formal.shirt.photoeditor.Activity.GPS_EraseActivity;

/** Offset bar of the eraser: how far above the finger the brush works. */
public class OffsetSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final GPS_EraseActivity activity;

    public OffsetSeekListener(GPS_EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.hoverView.setCircleSpace(progress);
        // Integer halving, so the label reads in half the bar's units: progress 31 shows "15".
        GPS_EraseActivity.getOffsetCountText(activity).setText(progress / 2 + "");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
