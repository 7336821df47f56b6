package unnamed;

import android.widget.SeekBar;

import independenceday.formal.shirt.photoeditor.Activity.GPS_EraseActivity;

/** Threshold bar of the magic erase: how far a colour may lie from the touched one. */
public class AutoEraseSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final GPS_EraseActivity activity;

    public AutoEraseSeekListener(GPS_EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The raw progress is the per-channel threshold; the label shows half of it, so 100 reads
        // "50".
        activity.hoverView.setMagicThreshold(progress);
        GPS_EraseActivity.getAutoEraseCountText(activity).setText(progress / 2 + "");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
