package unnamed;

import com.google.android.gms.ads.AdListener;

import independenceday.formal.shirt.photoeditor.Activity.Home_activity;

/** Home's AdMob interstitial listener: queues the next ad when one closes. */
public class InterstitialEventListener extends AdListener {
    public final Home_activity activity;

    public InterstitialEventListener(Home_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // Starts loading the next interstitial as soon as this one closes.
        Home_activity.loadAdMobInterstitial(activity);
    }
}
