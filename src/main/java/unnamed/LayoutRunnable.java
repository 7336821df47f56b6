/*
 * Runs once the main layout has a size. It records that size on the activity, fits the original
 * bitmap inside it, and adds a new GPS_HoverView at the fitted size, centred. Then it sets up the
 * seek bars.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.RelativeLayout;

import independenceday.formal.shirt.photoeditor.Activity.GPS_EraseActivity;
import independenceday.formal.shirt.photoeditor.View.GPS_HoverView;

/** Puts the eraser canvas for the photo into the main layout, fitted keeping its aspect, and sets up the seek bars. */
public class LayoutRunnable implements Runnable {
    private final GPS_EraseActivity activity;

    public LayoutRunnable(GPS_EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RelativeLayout mainLayout = GPS_EraseActivity.getMainLayout(activity);
        Bitmap bitmap = activity.originalBitmap;
        activity.viewWidth = mainLayout.getWidth();
        activity.viewHeight = mainLayout.getHeight();
        // The smaller ratio wins so both sides fit: a 2000×1000 bitmap in a 1080×1500 layout gets
        // min(0.54, 1.5) = 0.54, which gives 1080×540.
        float scale = Math.min(activity.viewWidth / (float) bitmap.getWidth(), activity.viewHeight / (float) bitmap.getHeight());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        activity.hoverView = new GPS_HoverView(activity, bitmap);
        mainLayout.addView(activity.hoverView, params);
        // hoverView is assigned before this call. The erase-size, offset and smoothing listeners
        // dereference it on every progress change.
        GPS_EraseActivity.initializeSeekBars(activity);
    }
}
