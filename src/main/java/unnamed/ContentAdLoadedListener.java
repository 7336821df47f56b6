/*
 * Inflates the content-ad layout, has Home_activity fill it from the loaded ad, and then puts it
 * in Home's placeholder. Any view already there is removed, so a later ad replaces the earlier
 * one.
 */
package unnamed;

import android.view.ViewGroup;

import com.google.android.gms.ads.formats.NativeContentAdView;

import independenceday.formal.shirt.photoeditor.Activity.Home_activity;
import independenceday.formal.shirt.photoeditor.R;

/** Shows a loaded AdMob content ad in Home's ad placeholder. */
public class ContentAdLoadedListener implements ContentAd.OnContentAdLoadedListener {
    public final Home_activity activity;

    public ContentAdLoadedListener(Home_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onContentAdLoaded(ContentAd ad) {
        ViewGroup container = activity.findViewById(R.id.home_ad_container);
        NativeContentAdView adView = (NativeContentAdView) activity.getLayoutInflater().inflate(R.layout.home_content_ad, container, false);
        Home_activity.bindContentAd(activity, ad, adView);
        // Cleared only after the new view is bound, so the old ad stays visible while the new one
        // is filled.
        container.removeAllViews();
        container.addView(adView);
    }
}
