/*
 * Handles the start screen's Facebook native ad. On load, showAd inflates splash_native_ad and
 * fills its title, body and call-to-action from the ad. It registers the view with the ad and
 * swaps it into the container. On error the container is hidden and bannerLayout is shown instead.
 * showAd is static, so ExitAdListener reuses it with its own activity and container.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import independenceday.formal.shirt.photoeditor.R;
import independenceday.formal.shirt.photoeditor.Splash_activity.Second_Start_Activity;

/** The start screen's Facebook native-ad listener: shows the ad in nativeAdContainer, or the banner when none loads. */
public class SplashAdListener implements NativeAdListener {
    public final Second_Start_Activity activity;

    public SplashAdListener(Second_Start_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        showAd(activity, Second_Start_Activity.getNativeAd(activity), activity.nativeAdContainer);
    }

    @Override
    public void onError(Ad ad, AdError error) {
        activity.nativeAdContainer.setVisibility(View.GONE);
        // The banner is the fallback, so the screen still has an ad slot when the native ad fails.
        activity.bannerLayout.setVisibility(View.VISIBLE);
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

    /** Fills the native-ad view with the ad's texts and puts it in the container. */
    public static void showAd(Activity activity, NativeAd nativeAd, LinearLayout container) {
        // attachToRoot is false, so the view takes the container's layout params but is added only
        // below, after it is filled.
        View adView = LayoutInflater.from(activity).inflate(R.layout.splash_native_ad, container, false);
        ((TextView) adView.findViewById(R.id.native_ad_title)).setText(nativeAd.getAdvertiserName());
        ((TextView) adView.findViewById(R.id.native_ad_body)).setText(nativeAd.getAdBodyText());
        ((TextView) adView.findViewById(R.id.native_ad_call_to_action)).setText(nativeAd.getAdCallToAction());
        // Registration ties the SDK's click and impression handling to adView; before it, the
        // inflated view holds only static text.
        nativeAd.registerViewForInteraction(adView);
        // Clearing first keeps a repeated load from stacking a second ad view.
        container.removeAllViews();
        container.addView(adView);
    }
}
