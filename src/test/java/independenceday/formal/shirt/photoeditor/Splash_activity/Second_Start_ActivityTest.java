/*
 * Robolectric tests of the start screen, plus static helpers that the other splash-screen tests
 * share. Before each test the local app-list server is started, the splash JSON URL is pointed at
 * it, and a one-app list is cached with the current time, so most tests load from cache. The
 * helpers poll the main looper until a list row shows its icon, read row names, take the next
 * started intent and cut the network. The tests cover the buttons, Back, the fall-back from ad to
 * banner, offline toasts, and when the cached list is refetched.
 */
package independenceday.formal.shirt.photoeditor.Splash_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import appserver.AppServer;
import independenceday.formal.shirt.photoeditor.Activity.Home_activity;
import independenceday.formal.shirt.photoeditor.R;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConstants;
import unnamed.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class Second_Start_ActivityTest {
    /**
     * A one-app list with a more-apps link. Its item name, Cached, tells a load from cache apart
     * from a served load.
     */
    static final String CACHED = "{\"ac_link\":\"http://apps.example/more\",\"data\":[{\"application_name\":\"Cached\","
            + "\"application_link\":\"http://c\",\"icon\":\"tie.png\"}]}";
    /**
     * Name and link of the first app in the served list, which the tests expect to hold six apps.
     */
    static final String SERVED = "Suit Photo Maker", SUIT = "https://play.google.com/store/apps/details?id=com.example.suitphoto";
    PrefsHelper prefs;

    @Before
    public void setUp() throws Exception {
        AppServer.start();
        AppConstants.splashJsonUrl = "http://apps.example/splash1.json";
        prefs = PrefsHelper.getInstance(RuntimeEnvironment.getApplication());
        // A current timestamp makes the cache fresh, so any test that wants a fetch must blank the
        // cache or age it.
        cache(CACHED, ago(0));
    }

    void cache(String json, String time) {
        prefs.putString("splash1_json", json);
        prefs.putString("time_of_get_app_splash", time);
    }

    /**
     * Gives the current time minus the given hours in dd-MM-yyyy HH:mm:ss form. For example,
     * ago(7) is seven hours back.
     */
    static String ago(int hours) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR, -hours);
        return new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(calendar.getTime());
    }

    /**
     * Polls up to 200 times; each pass sleeps 50 ms of real time for background threads and then
     * advances the looper 50 ms. That is about ten seconds in all, after which the test fails if
     * the condition still does not hold.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Waits until the adapter holds exactly n items and row i is bound with its icon drawable set,
     * then returns that row's view.
     */
    static View row(RecyclerView list, int n, int i) throws InterruptedException {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == n
                && list.findViewHolderForAdapterPosition(i) != null && ((ImageView) list.findViewHolderForAdapterPosition(i)
                .itemView.findViewById(R.id.app_row_icon)).getDrawable() != null);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static String name(View row) {
        return ((TextView) row.findViewById(R.id.app_row_name)).getText().toString();
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    static void offline() {
        // With no active network, connectivity checks report the device as offline.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    Second_Start_Activity start() {
        return Robolectric.setupActivity(Second_Start_Activity.class);
    }

    @Test
    public void emptyCacheFetchesServerAppsAndLinks() throws Exception {
        // A blank JSON and time force a fetch. Blanking both links first proves that the fetch
        // fills them in from the served JSON.
        cache("", "");
        AppConstants.acLink = AppConstants.privacyLink = "";
        Second_Start_Activity a = start();
        View row = row(a.recyclerView, 6, 0);
        assertEquals(SERVED, name(row));
        assertEquals("https://play.google.com/store/apps/developer?id=Formal+Shirt+Studio", AppConstants.acLink);
        assertEquals("http://apps.example/privacy.html", AppConstants.privacyLink);
        row.performClick();
        assertEquals(SUIT, next(a).getDataString());
    }

    @Test
    public void startOpensHome() {
        Second_Start_Activity a = start();
        a.startButton.performClick();
        assertEquals(Home_activity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void moreOpensAcLink() {
        Second_Start_Activity a = start();
        a.moreButton.performClick();
        assertEquals("http://apps.example/more", next(a).getDataString());
    }

    @Test
    public void privacyOpensWebActivityOnPrivacyLink() {
        AppConstants.privacyLink = "http://apps.example/privacy.html";
        Second_Start_Activity a = start();
        a.privacyButton.performClick();
        Intent intent = next(a);
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // The started intent is fed to a real WebActivity to confirm that its web view loads the
        // privacy link.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals(AppConstants.privacyLink, web.webView.getUrl());
    }

    @Test
    public void shareOffersBanner() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Second_Start_Activity a = start();
        a.shareButton.performClick();
        // The started intent wraps a SEND intent, and that inner intent must carry an image
        // stream.
        Intent send = next(a).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void rateOpensDeveloperPage() {
        Second_Start_Activity a = start();
        a.rateButton.performClick();
        assertEquals(AppConstants.developerPageUrl, next(a).getDataString());
    }

    @Test
    public void backOpensBackScreen() {
        Second_Start_Activity a = start();
        a.onBackPressed();
        assertEquals(BackActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void unfilledAdGivesWayToBanner() {
        Second_Start_Activity a = start();
        // Running the looper lets the ad's no-fill result be handled, after which the banner shows
        // and the native container is hidden.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, a.bannerLayout.getVisibility());
        assertEquals(View.GONE, a.nativeAdContainer.getVisibility());
    }

    @Test
    public void offlineMoreAndPrivacySayNoInternet() {
        offline();
        Second_Start_Activity a = start();
        assertEquals(View.VISIBLE, a.bannerLayout.getVisibility());
        a.moreButton.performClick();
        a.privacyButton.performClick();
        // Both buttons show a toast, and neither one starts an activity.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
        assertNull(next(a));
    }

    @Test
    public void cacheUsedInsideSixHours() throws Exception {
        // Five hours is inside the six-hour window, so the single cached app shows and nothing is
        // fetched.
        cache(CACHED, ago(5));
        assertEquals("Cached", name(row(start().recyclerView, 1, 0)));
    }

    @Test
    public void fetchedPastSixHours() throws Exception {
        // Seven hours is past the window, so the six served apps replace the cached one.
        cache(CACHED, ago(7));
        assertEquals(SERVED, name(row(start().recyclerView, 6, 0)));
    }

    @Test
    public void cacheUsedOfflinePastSixHours() throws Exception {
        cache(CACHED, ago(7));
        // When offline, even a stale cache is shown.
        offline();
        assertEquals("Cached", name(row(start().recyclerView, 1, 0)));
    }

    @Test
    public void emptyDataFetchesOnceNotAgain() throws Exception {
        AppConstants.splashJsonUrl = "http://apps.example/empty.json";
        String before = ago(1);
        cache("{\"data\":[]}", before);
        Second_Start_Activity a = start();
        // The cache is one hour old but its list is empty, so a fetch still runs. The wait ends
        // once that fetch has stored a new time.
        waitFor(() -> a.fetchAttempted && !before.equals(prefs.getString("time_of_get_app_splash")));
        // The marker survives only if no second fetch rewrites the cache after the first one.
        prefs.putString("splash1_json", "mark");
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("mark", prefs.getString("splash1_json"));
    }
}
