/*
 * Home screen shown after the splash, with a native ad or a banner depending on connectivity, a
 * horizontal row of promoted apps, and start, more, share, privacy and rate buttons.
 * checkSplashTime decides where the app row comes from. It uses JSON cached under "splash1_json"
 * when the saved time is under six hours old or the device is offline; otherwise SplashJsonFetcher
 * runs on a new thread. parseSplashJson fills three static parallel lists, may update the
 * AppConstants links and posts a SplashAppAdapter to the UI thread. Button handlers are static
 * nested listeners that call back into the activity, and back opens BackActivity.
 */
package independenceday.formal.shirt.photoeditor.Splash_activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.NativeAd;

import independenceday.formal.shirt.photoeditor.Activity.Home_activity;
import independenceday.formal.shirt.photoeditor.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConstants;
import unnamed.PrefsHelper;
import unnamed.SplashAdListener;
import unnamed.SplashAppAdapter;
import unnamed.SplashAppUpdater;
import unnamed.SplashJsonFetcher;

public class Second_Start_Activity extends AppCompatActivity {

    public ImageView startButton, moreButton, shareButton, privacyButton, rateButton;
    public LinearLayout bannerLayout, nativeAdContainer;
    public NativeAd nativeAd;
    public RecyclerView recyclerView;

    // Json Variables Start
    public static ArrayList<String> imageUrls = new ArrayList<>();
    public static ArrayList<String> appNames = new ArrayList<>();
    public static ArrayList<String> appLinks = new ArrayList<>();
    //Json Variables End
    public static ArrayList<String> shareImagePaths = new ArrayList<>();

    /**
     * Set by StartClickListener and never reset in this class.
     */
    public static boolean startClicked = false;
    /**
     * While true, an empty cached "data" array does not start another fetch.
     */
    public boolean fetchAttempted = false;
    /**
     * Raw millisecond difference from checkSplashTime, negative when the saved time is later than
     * the clock.
     */
    public long elapsedMillis = 0;

    public PrefsHelper prefs;
    public int hoursSinceSplash;

    @Override
    public void onBackPressed() {
        // super normally finishes this activity, so back replaces this screen with BackActivity.
        super.onBackPressed();
        startActivity(new Intent(Second_Start_Activity.this, BackActivity.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ad exists only when onCreate found a network.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second__start_);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The list is static, so clearing it here drops paths left by any earlier instance.
        shareImagePaths.clear();
        prefs = PrefsHelper.getInstance(this);
        nativeAdContainer = findViewById(R.id.native_ad_container);
        bannerLayout = findViewById(R.id.banner_layout);
        if (isNetworkAvailable()) {
            // INVISIBLE keeps the banner's layout space while the native ad container shows.
            bannerLayout.setVisibility(View.INVISIBLE);
            nativeAdContainer.setVisibility(View.VISIBLE);
            nativeAd = new NativeAd(this, getResources().getString(R.string.native_fb));
            nativeAd.setAdListener(new SplashAdListener(this));
            nativeAd.loadAd();
        } else {
            bannerLayout.setVisibility(View.VISIBLE);
            nativeAdContainer.setVisibility(View.GONE);
        }

        recyclerView = findViewById(R.id.grid_More_Apps);
        // One row, scrolling horizontally.
        GridLayoutManager horizontalLayoutManager = new GridLayoutManager(Second_Start_Activity.this, 1, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(horizontalLayoutManager);

        startButton = findViewById(R.id.Start_btn);
        // Each listener keeps this activity in a final field and calls back into it.
        startButton.setOnClickListener(new StartClickListener(this));

        moreButton = findViewById(R.id.more_btn);
        moreButton.setOnClickListener(new MoreClickListener(this));

        shareButton = findViewById(R.id.share_btn);
        shareButton.setOnClickListener(new ShareClickListener(this));


        privacyButton = findViewById(R.id.privacy_btn);
        privacyButton.setOnClickListener(new PrivacyClickListener(this));

        //Rate Button Start
        rateButton = findViewById(R.id.rate_btn);
        rateButton.setOnClickListener(new RateClickListener(this));
        //Rate Button End
        checkSplashTime();
    }

    public final void fetchSplashJson() {
        // SplashJsonFetcher runs on a new thread, so this call returns at once.
        Thread thread = new Thread(new SplashJsonFetcher(this));
        thread.start();
    }

    //Start Developer Page
    public void openDeveloperPage() {
        // The page opens in a new, cleared task, and the toast covers devices with no app for the
        // URL.
        Uri uri = Uri.parse(AppConstants.developerPageUrl);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }
    //End Developer Page

    // Splash App --------------------------------
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivity = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivity.getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
            return false;
        } else {
            return true;
        }
    }

    //Ac Link Page Start
    public final void openAcLinkPage() {
        // parseSplashJson can replace AppConstants.acLink from the cached JSON, so the target
        // follows the last parsed feed.
        Uri uri = Uri.parse(AppConstants.acLink);
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }
    //Ac Link Page End

    //Check Time for Splash for Json Start
    public final void checkSplashTime() {
        // current time
        Calendar calendar = Calendar.getInstance();
        // The pattern must match saveSplashTime, or parsing the saved string fails.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String strDate = simpleDateFormat.format(calendar.getTime());
        // Saved Time
        String savedTime = prefs.getString("time_of_get_app_splash");
        Date savedDate = null;
        Date currentDate = null;
        try {
            currentDate = simpleDateFormat.parse(strDate);
            savedDate = simpleDateFormat.parse(savedTime);
            // Milliseconds to hours
            elapsedMillis = currentDate.getTime() - savedDate.getTime();
            // Division truncates: 7,199,999 ms gives 1 hour, while 21,600,000 ms gives 6 and takes
            // the refresh branch. A negative difference also refreshes.
            hoursSinceSplash = (int) (elapsedMillis / (1000 * 60 * 60));
        } catch (Exception e) {
            // A missing or malformed saved time, as on first run, ends up here.
            e.printStackTrace();
            hoursSinceSplash = 0; // treat as recent if the saved time can't be read
        }

        // Past the limit while offline, the stale cache is still used, and parseSplashJson fetches
        // only when the cache is empty.
        if (hoursSinceSplash >= 0 && hoursSinceSplash < 6) {
            // Use cached JSON
            parseSplashJson();
        } else { // use Internet
            if (isNetworkAvailable()) {
                fetchSplashJson();
            } else {
                // Use saved json if available
                parseSplashJson();
            }
        }
    }

    public void saveSplashTime() {
        // current time
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String strDate = simpleDateFormat.format(calendar.getTime());
        // Same key that checkSplashTime reads.
        prefs.putString("time_of_get_app_splash", strDate);
    }
    //Check Time for Splash for Json End

    //Start share image Method
    public final void shareImage() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, AppConstants.appName + " Created By :" + AppConstants.developerPageUrl);
        // Decodes the banner drawable and inserts it into MediaStore; the content URI string it
        // returns becomes the attached stream.
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), BitmapFactory.decodeResource(getResources(), R.drawable.banner), null, null)));
        // A chooser is always shown instead of a default app.
        startActivity(Intent.createChooser(shareIntent, "share Image using"));
    }
    //End share image Method

    public final void parseSplashJson() {
        String splashApps = prefs.getString("splash1_json");
        if (!TextUtils.isEmpty(splashApps)) {
            try {
                JSONObject obj = new JSONObject(splashApps);
                // optString gives an empty string for an absent key, so the AppConstants value is
                // kept unless the feed supplies a non-empty one; the same holds for privacy_link.
                if (obj.optString("ac_link") != null && !TextUtils.isEmpty(obj.optString("ac_link"))){
                    AppConstants.acLink = obj.optString("ac_link");
                }
                if (obj.optString("privacy_link") != null && !TextUtils.isEmpty(obj.optString("privacy_link"))){
                    AppConstants.privacyLink = obj.optString("privacy_link");
                }
                // Without a "data" array this throws JSONException, but any links set above stay
                // applied.
                JSONArray jsonArray = obj.getJSONArray("data");
                // An empty array leaves the previous list contents untouched.
                if (jsonArray.length() != 0) {
                    imageUrls.clear();
                    appNames.clear();
                    appLinks.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String photo_name = jsonObject.getString("application_name");
                        String photo_link = jsonObject.getString("application_link");
                        String photo_icon = jsonObject.getString("icon");
                        System.out.println("photo_name -" + photo_name);
                        System.out.println("photo_link -" + photo_link);
                        System.out.println("photo_icon -" + photo_icon);

                        // The icon field is a file name joined to a fixed image URL prefix.
                        imageUrls.add("http://apps.example/images/" + photo_icon);
                        appNames.add(photo_name);
                        appLinks.add(photo_link);

                    }
                    SplashAppAdapter adapter = new SplashAppAdapter(Second_Start_Activity.this, appLinks, imageUrls, appNames);
                    // SplashAppUpdater gets this activity and the adapter and runs on the UI
                    // thread, so parsing may be called from another thread.
                    runOnUiThread(new SplashAppUpdater(this, adapter));
                } else if (!fetchAttempted){
                    fetchSplashJson();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            fetchSplashJson();
        }
    }

    public static PrefsHelper getPrefs(Second_Start_Activity activity) {
        return activity.prefs;
    }

    /**
     * Returns the value just stored.
     */
    public static boolean setFetchAttempted(Second_Start_Activity activity, boolean fetchAttempted) {
        activity.fetchAttempted = fetchAttempted;
        return activity.fetchAttempted;
    }

    /**
     * Reruns the choice between the cache and a fetch.
     */
    public static void loadSplashApps(Second_Start_Activity activity) {
        activity.checkSplashTime();
    }

    public static RecyclerView getRecyclerView(Second_Start_Activity activity) {
        return activity.recyclerView;
    }

    /**
     * Null when onCreate found no network.
     */
    public static NativeAd getNativeAd(Second_Start_Activity activity) {
        return activity.nativeAd;
    }

    public static void openAcLink(Second_Start_Activity activity) {
        activity.openAcLinkPage();
    }

    public static void shareImageAction(Second_Start_Activity activity) {
        activity.shareImage();
    }

    public static class StartClickListener implements View.OnClickListener {

        public final Second_Start_Activity activity;

        public StartClickListener(Second_Start_Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // The flag is set before Home_activity starts, and this activity stays on the back
            // stack because it is not finished.
            Second_Start_Activity.startClicked = true;
            Intent mainIntent = new Intent(activity, Home_activity.class);
            activity.startActivity(mainIntent);
        }
    }

    public static class MoreClickListener implements View.OnClickListener {

        public final Second_Start_Activity activity;

        public MoreClickListener(Second_Start_Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Needs a network; otherwise a toast shows and nothing opens.
            if (activity.isNetworkAvailable()) {
                Second_Start_Activity.openAcLink(activity);
            } else {
                Toast.makeText(activity, "No Internet Connection..", Toast.LENGTH_SHORT).show();        }
        }
    }

    public static class ShareClickListener implements View.OnClickListener {

        public final Second_Start_Activity activity;

        public ShareClickListener(Second_Start_Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // From API 23, reading storage is a runtime permission; earlier versions grant it at
            // install, so sharing goes ahead directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Second_Start_Activity.shareImageAction(activity);
                } else if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
                }
            } else {
                Second_Start_Activity.shareImageAction(activity);
            }
        }
    }

    public static class PrivacyClickListener implements View.OnClickListener {

        public final Second_Start_Activity activity;

        public PrivacyClickListener(Second_Start_Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            if (activity.isNetworkAvailable()) {
                // Needs a network, and WebActivity is started from the application context.
                activity.startActivity(new Intent(activity.getApplicationContext(), WebActivity.class));
            } else {
                Toast.makeText(activity, "No Internet Connection..", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static class RateClickListener implements View.OnClickListener {

        public final Second_Start_Activity activity;

        public RateClickListener(Second_Start_Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Opens the developer page rather than this app's own store entry.
            activity.openDeveloperPage();
        }
    }
}
