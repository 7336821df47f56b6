package unnamed;

import android.view.View;

import com.google.android.gms.ads.AdListener;

import independenceday.formal.shirt.photoeditor.Activity.Home_activity;
import independenceday.formal.shirt.photoeditor.R;

/** Home's native content-ad loader listener: hides the ad placeholder when no ad comes. */
public class NativeAdEventListener extends AdListener {
    public final Home_activity activity;

    public NativeAdEventListener(Home_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // With no ad, the placeholder is GONE, so home content closes the gap. errorCode is
        // ignored.
        activity.findViewById(R.id.home_ad_container).setVisibility(View.GONE);
    }
}
