package unnamed;

import independenceday.formal.shirt.photoeditor.Activity.ShareActivity;

/** Opens the share screen's rate dialog, 2 s after the screen was created, unless it has closed meanwhile. */
public class DelayedRateTask implements Runnable {
    public final ShareActivity activity;

    public DelayedRateTask(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Skips the dialog when the screen is closing, since it needs a live window.
        if (!activity.isFinishing()) {
            activity.showRateDialog();
        }
    }
}
