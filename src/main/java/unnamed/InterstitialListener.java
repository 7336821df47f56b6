package unnamed;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import independenceday.formal.shirt.photoeditor.Activity.Freecropactivity;
import independenceday.formal.shirt.photoeditor.Activity.ShareActivity;

/** Facebook interstitial listener of the free-crop and share screens; their delayed tasks show the ad. */
public class InterstitialListener implements InterstitialAdListener {
    public final Activity activity;

    public InterstitialListener(Freecropactivity activity) {
        this.activity = activity;
    }

    public InterstitialListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override public void onInterstitialDisplayed(Ad ad) {}
    @Override public void onInterstitialDismissed(Ad ad) {}
    @Override public void onError(Ad ad, AdError error) {}
    @Override public void onAdLoaded(Ad ad) {}
    @Override public void onAdClicked(Ad ad) {}
    @Override public void onLoggingImpression(Ad ad) {}
}
