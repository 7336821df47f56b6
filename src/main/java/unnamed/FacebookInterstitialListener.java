package unnamed;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import independenceday.formal.shirt.photoeditor.Activity.Home_activity;

/** Home's Facebook interstitial listener; ShowAdTask shows the ad, so the callbacks have nothing to do. */
public class FacebookInterstitialListener implements InterstitialAdListener {
    public final Home_activity activity;

    public FacebookInterstitialListener(Home_activity activity) {
        this.activity = activity;
    }

    @Override public void onInterstitialDisplayed(Ad ad) {}
    @Override public void onInterstitialDismissed(Ad ad) {}
    @Override public void onError(Ad ad, AdError error) {}
    @Override public void onAdLoaded(Ad ad) {}
    @Override public void onAdClicked(Ad ad) {}
    @Override public void onLoggingImpression(Ad ad) {}
}
