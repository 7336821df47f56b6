package unnamed;

import com.google.android.gms.ads.AdListener;

import independenceday.formal.shirt.photoeditor.Splash_activity.SpleshActivity;

/** The splash's AdMob interstitial listener: loads the next ad when one closes. */
public class SplashInterstitialListener extends AdListener {
    public final SpleshActivity activity;

    public SplashInterstitialListener(SpleshActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // Loading again on close keeps a fresh ad ready for the next time one is shown.
        SpleshActivity.loadInterstitial(activity);
    }
}
