package unnamed;

import independenceday.formal.shirt.photoeditor.Activity.Home_activity;

/** Shows Home's Facebook interstitial if it has loaded (posted 3 s after each resume). */
public class ShowAdTask implements Runnable {
    public final Home_activity activity;

    public ShowAdTask(Home_activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // One attempt per posting; if the ad isn't ready yet, nothing here retries.
        Home_activity.showFacebookInterstitial(activity);
    }
}
