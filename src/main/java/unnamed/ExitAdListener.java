/*
 * Listens for the exit screen's Facebook native ad. On load it hands the activity's ad and
 * container to SplashAdListener.showAd, the same inflate-and-fill routine the start screen uses.
 */
package unnamed;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import independenceday.formal.shirt.photoeditor.Splash_activity.Exit_Activity;

/** The exit screen's Facebook native-ad listener: shows the ad in nativeAdContainer, or hides the container when none loads. */
public class ExitAdListener implements NativeAdListener {
    public final Exit_Activity activity;

    public ExitAdListener(Exit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        SplashAdListener.showAd(activity, Exit_Activity.getNativeAd(activity), activity.nativeAdContainer);
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // Unlike the start screen, nothing is shown in its place; the container's space is simply
        // dropped.
        activity.nativeAdContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
