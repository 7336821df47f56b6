package unnamed;

import android.content.Intent;

import independenceday.formal.shirt.photoeditor.Splash_activity.Second_Start_Activity;
import independenceday.formal.shirt.photoeditor.Splash_activity.SpleshActivity;

/** End of the splash's 5 s: shows the interstitial if it loaded and opens the start screen. */
public class SplashDelayTask implements Runnable {
    public final SpleshActivity activity;

    public SplashDelayTask(SpleshActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The ad is shown first and the start screen opened after, so the ad appears over the
        // change of screen.
        SpleshActivity.showInterstitial(activity);
        activity.startActivity(new Intent(activity, Second_Start_Activity.class));
        // Finishing keeps the splash off the back stack, so Back from the start screen leaves the
        // app.
        activity.finish();
    }
}
