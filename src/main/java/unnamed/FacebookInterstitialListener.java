package unnamed;

import independenceday.formal.shirt.photoeditor.Activity.Home_activity;

/** Home's Facebook interstitial listener; ShowAdTask shows the ad, so the callbacks have nothing to do. */
public class FacebookInterstitialListener extends InterstitialListener {
    /**
     * Passes the activity up; every callback stays the empty base one.
     */
    public FacebookInterstitialListener(Home_activity activity) {
        super(activity);
    }
}
