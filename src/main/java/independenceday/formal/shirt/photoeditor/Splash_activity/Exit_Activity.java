/*
 * Exit screen with exit, rate and home buttons, plus a native ad that loads only when a network is
 * present. Back is ignored, so the user leaves through a button. Exit finishes the affinity stack,
 * home opens Second_Start_Activity, and rate opens this package's store page.
 */
package independenceday.formal.shirt.photoeditor.Splash_activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.NativeAd;

import independenceday.formal.shirt.photoeditor.R;

import unnamed.ExitAdListener;

public class Exit_Activity extends AppCompatActivity {
    public ImageView exitButton, rateButton, homeButton;
    public NativeAd nativeAd;
    public LinearLayout nativeAdContainer;

    /**
     * Null when onCreate found no network, since the ad is created only in that case.
     */
    public static NativeAd getNativeAd(Exit_Activity activity) {
        return activity.nativeAd;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //Exit Button Start
        exitButton = findViewById(R.id.exit_btn);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes this activity and the ones below it in the task that share its
                // affinity.
                Exit_Activity.this.finishAffinity();
            }
        });
        //Exit Button End

        //Rate Button Start
        rateButton = findViewById(R.id.rate_btn);
        rateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openPlayStore();
            }
        });
        //Rate Button End

        //Home Button Start
        homeButton = findViewById(R.id.home_btn);
        homeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(Exit_Activity.this, Second_Start_Activity.class));
            }
        });
        //Home Button End
        LinearLayout exit=findViewById(R.id.exit);
        if (isNetworkAvailable()) {
            exit.setVisibility(View.VISIBLE);
        } else {
            exit.setVisibility(View.GONE);
        }
        nativeAdContainer = findViewById(R.id.native_ad_container);
        if (isNetworkAvailable()) {
            nativeAdContainer.setVisibility(View.VISIBLE);
            nativeAd = new NativeAd(this, getResources().getString(R.string.native_fb));
            // ExitAdListener is given this activity for its callbacks.
            nativeAd.setAdListener(new ExitAdListener(this));
            nativeAd.loadAd();
        } else {
            nativeAdContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The body is empty and super is not called, so the back key has no effect here.
     */
    public void onBackPressed() {

    }

    //Google Play Page Start
    public void openPlayStore() {
        // Built from the installed package name, so it points at this app's own store entry.
        Uri uri = Uri.parse(new StringBuilder("market://details?id=").append(getPackageName()).toString());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // The store opens in a new, cleared task.
        goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }
    //Google Play Page End

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivity = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivity.getActiveNetworkInfo();
        // A network that is still connecting counts as available.
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
            return false;
        } else {
            return true;
        }
    }
}
