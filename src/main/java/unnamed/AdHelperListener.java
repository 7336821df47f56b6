package unnamed;

import com.google.android.gms.ads.AdListener;

import independenceday.formal.shirt.photoeditor.Activity.ShareActivity;

/** The share screen's AdMob interstitial listener: requests the next ad when one closes. */
public class AdHelperListener extends AdListener {
    public final ShareActivity activity;

    public AdHelperListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // Requests the next ad so one can be ready the next time.
        ShareActivity.requestAd(activity);
    }
}
