/*
 * Splash screen that starts loading an interstitial, then after a 5000 ms delay runs
 * SplashDelayTask on the main thread. The static helpers let listener classes show the ad once it
 * has loaded, or start a new load.
 */
package independenceday.formal.shirt.photoeditor.Splash_activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.facebook.ads.internal.settings.AdInternalSettings;

import independenceday.formal.shirt.photoeditor.R;

import unnamed.AdRequest;
import unnamed.InterstitialAd2;
import unnamed.SplashDelayTask;
import unnamed.SplashInterstitialListener;

public class SpleshActivity extends AppCompatActivity {

    public InterstitialAd2 interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splesh);
        // Registers the device id from resources as an ad test device before any ad request is
        // made.
        AdInternalSettings.addTestDevice(getResources().getString(R.string.device_id));

        //Interstitial Full Ad Start
        interstitialAd = new InterstitialAd2(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new SplashInterstitialListener(this));
        interstitialAd.delegate.loadAd(new AdRequest.Builder().build().requestData);
        //Interstitial Full Ad End
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The Handler uses the main thread's looper, so the task runs there after five seconds.
        new Handler().postDelayed(new SplashDelayTask(this), 5000);
    }

    public static void showInterstitial(SpleshActivity activity) {
        // Nothing is shown when the ad is missing or still loading.
        if (activity.interstitialAd != null && activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.delegate.show();
        }
    }

    public static void loadInterstitial(SpleshActivity activity) {
        // Needs onCreate to have created interstitialAd.
        activity.interstitialAd.delegate.loadAd(new AdRequest.Builder().build().requestData);
    }
}
