package unnamed;

import independenceday.formal.shirt.photoeditor.Activity.MyCreation;

/** Opens My Creation's rate dialog, 2 s after the screen was created, unless it has closed meanwhile. */
public class RateDialogTask implements Runnable {
    public final MyCreation activity;

    public RateDialogTask(MyCreation activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Skips the dialog when the screen is finishing, since showing one on a closing activity
        // can fail.
        if (!activity.isFinishing()) {
            activity.showRateDialog();
        }
    }
}
