/*
 * Shows a three-column grid of promoted apps and an interstitial ad, and opens Exit_Activity when
 * back is pressed. onCreate starts the ad load, then loadAppsByTime picks where the apps come
 * from. If the saved exit time is under six hours old, the JSON cached in PrefsHelper under
 * "exit_json" is used; otherwise JsonFetcher runs on a new thread. loadExitApps parses the cache
 * into three static parallel lists and posts a new AppListAdapter to the UI thread. The static
 * helpers give prefs, the fetch flag, a reload and an ad reload to classes that hold a reference
 * to the activity.
 */
package independenceday.formal.shirt.photoeditor.Splash_activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.WindowManager;

import independenceday.formal.shirt.photoeditor.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppListAdapter;
import unnamed.AppListUpdater;
import unnamed.BackAdListener;
import unnamed.AdRequest;
import unnamed.JsonFetcher;
import unnamed.InterstitialAd2;
import unnamed.PrefsHelper;

public class BackActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    // Json Variables Start
    public static ArrayList<String> imageUrls = new ArrayList<>();
    public static ArrayList<String> appNames = new ArrayList<>();
    public static ArrayList<String> appLinks = new ArrayList<>();
    // Json Variables End
    public PrefsHelper prefs;
    /**
     * Whole hours between the saved exit time and now, set by loadAppsByTime.
     */
    public int hoursSinceExit;
    public InterstitialAd2 interstitialAd;
    /**
     * Set through setFetchAttempted; while true, an empty cached "data" array no longer makes
     * loadExitApps start another fetch.
     */
    public boolean fetchAttempted = false;

    @Override
    @SuppressLint("WrongConstant")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onBackPressed() {
        // The exit screen starts first, then the interstitial shows only if it has finished
        // loading; super is not called, so back does not finish this activity itself.
        Intent exitIntent = new Intent(BackActivity.this, Exit_Activity.class);
        startActivity(exitIntent);
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.delegate.show();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        interstitialAd = new InterstitialAd2(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new BackAdListener(this));
        // The ad load starts before the grid is set up, and BackAdListener receives its callbacks.
        interstitialAd.delegate.loadAd(new AdRequest.Builder().build().requestData);

        prefs = PrefsHelper.getInstance(this);
        recyclerView = findViewById(R.id.grid_More_Apps);
        // Three columns, scrolling vertically.
        GridLayoutManager verticalLayoutManager = new GridLayoutManager(BackActivity.this, 3, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(verticalLayoutManager);
        loadAppsByTime();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // Start Json Thread
    public final void fetchExitJson() {
        // JsonFetcher runs on a new thread, so this call returns at once.
        Thread thread = new Thread(new JsonFetcher(this));
        thread.start();
    }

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

    public final void loadAppsByTime() {
        // current time
        Calendar calendar = Calendar.getInstance();
        // The pattern must match the one in saveExitTime, or the saved string fails to parse.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String strDate = simpleDateFormat.format(calendar.getTime());
        // Saved Time
        String savedTime = prefs.getString("time_of_get_app_EXIT");
        Date savedDate = null;
        Date currentDate = null;
        try {
            // Formatting now and parsing it back drops the milliseconds, so both dates have
            // one-second precision.
            currentDate = simpleDateFormat.parse(strDate);
            savedDate = simpleDateFormat.parse(savedTime);
            // Milliseconds to hours
            long millis = currentDate.getTime() - savedDate.getTime();
            // Integer division truncates: 5 h 59 min gives 5 and uses the cache, while 6 h 0 min
            // gives 6 and refreshes. A saved time later than now gives a negative value, which
            // also takes the refresh branch.
            hoursSinceExit = (int) (millis / (1000 * 60 * 60));
        } catch (Exception e) {
            // A missing or malformed saved time, as on first run, ends up here.
            e.printStackTrace();
            hoursSinceExit = 0; // treat as recent if the saved time can't be read
        }

        // The cached path also covers first run, because loadExitApps falls back to a fetch when
        // nothing is cached.
        if (hoursSinceExit >= 0 && hoursSinceExit < 6) {
            // Use cached JSON
            loadExitApps();
        } else { // use Internet
            if (isNetworkAvailable()) {
                fetchExitJson();
            } else {
                // Use saved json if available
                loadExitApps();
            }
        }
    }

    /**
     * Writes the timestamp that loadAppsByTime compares against, using the same key and pattern.
     */
    public void saveExitTime() {
        // current time
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String strDate = simpleDateFormat.format(calendar.getTime());
        prefs.putString("time_of_get_app_EXIT", strDate);
    }

    public final void loadExitApps() {
        // An empty or absent cache goes straight to a fetch.
        String exitApps = prefs.getString("exit_json");
        if (!TextUtils.isEmpty(exitApps)) {
            try {
                JSONObject obj = new JSONObject(exitApps);
                // A missing "data" array, or a missing field in any item, throws JSONException and
                // abandons the parse, possibly after the lists were already cleared.
                JSONArray jsonArray = obj.getJSONArray("data");
                // The lists are cleared only when new entries exist, so an empty array keeps the
                // previous contents.
                if (jsonArray.length() > 0) {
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

                        // The icon field holds only a file name, which is joined to a fixed image
                        // URL prefix.
                        imageUrls.add("http://apps.example/images/" + photo_icon);
                        appNames.add(photo_name);
                        appLinks.add(photo_link);
                    }
                    AppListAdapter adapter = new AppListAdapter(BackActivity.this, appLinks, imageUrls, appNames);
                    // AppListUpdater gets this activity and the adapter and runs on the UI thread,
                    // so this method may be called from another thread.
                    runOnUiThread(new AppListUpdater(this, adapter));

                } else if (!fetchAttempted){
                    fetchExitJson();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            fetchExitJson();
        }
    }

    public static PrefsHelper getPrefs(BackActivity activity) {
        return activity.prefs;
    }

    /**
     * Returns the value just stored.
     */
    public static boolean setFetchAttempted(BackActivity activity, boolean fetchAttempted) {
        activity.fetchAttempted = fetchAttempted;
        return activity.fetchAttempted;
    }

    /**
     * Reruns the choice between the cache and a fetch.
     */
    public static void refreshApps(BackActivity activity) {
        activity.loadAppsByTime();
    }

    public static void loadInterstitial(BackActivity activity) {
        // Needs onCreate to have run, since interstitialAd is created there.
        activity.interstitialAd.delegate.loadAd(new AdRequest.Builder().build().requestData);
    }
}
