package unnamed;

import independenceday.formal.shirt.photoeditor.Activity.ShareActivity;

/** Shows the share screen's Facebook interstitial if it has loaded (posted 3 s after each resume). */
public class DelayedAdTask implements Runnable {
    public final ShareActivity activity;

    public DelayedAdTask(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Unlike DelayedRateTask, this does not check whether the screen is finishing.
        ShareActivity.showAd(activity);
    }
}
