package unnamed;

import android.view.ViewTreeObserver;

import independenceday.formal.shirt.photoeditor.Activity.GPS_EraseActivity;

/** Waits for the eraser's main layout to be laid out once, then hands over to the activity. */
public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final GPS_EraseActivity activity;

    public GlobalLayoutListener(GPS_EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first, so later layout passes never call onMainLayoutReady again. It runs once,
        // with real sizes.
        GPS_EraseActivity.getMainLayout(activity).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        GPS_EraseActivity.onMainLayoutReady(activity);
    }
}
