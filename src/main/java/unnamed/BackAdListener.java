package unnamed;

import com.google.android.gms.ads.AdListener;

import independenceday.formal.shirt.photoeditor.Splash_activity.BackActivity;

/** The back screen's AdMob interstitial listener: loads the next ad when one closes. */
public class BackAdListener extends AdListener {
    public final BackActivity activity;

    public BackAdListener(BackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // Loads the next interstitial so one can be ready the next time.
        BackActivity.loadInterstitial(activity);
    }
}
