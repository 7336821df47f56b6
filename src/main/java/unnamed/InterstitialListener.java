package unnamed;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/** Facebook interstitial listener of the free-crop, share and home screens; their delayed tasks show the ad. */
public class InterstitialListener implements InterstitialAdListener {
    public final Activity activity;

    public InterstitialListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * Every callback is empty: load, error and dismissal trigger nothing here, and nothing retries
     * a failed load.
     */
    @Override public void onInterstitialDisplayed(Ad ad) {}
    @Override public void onInterstitialDismissed(Ad ad) {}
    @Override public void onError(Ad ad, AdError error) {}
    @Override public void onAdLoaded(Ad ad) {}
    @Override public void onAdClicked(Ad ad) {}
    @Override public void onLoggingImpression(Ad ad) {}
}
