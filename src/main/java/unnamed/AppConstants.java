package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

/** Values the screens share: the photo handed from screen to screen, links, texts and the rate-dialog preferences. */
public class AppConstants {
    /** The picture each screen hands to the next (picked photo, crop, erase result, dress capture). */
    public static Bitmap sharedBitmap;
    /** Path of the saved creation that ShareActivity shows. */
    public static String imagePath;
    /** Creations folder under external storage; My Creation lists it. */
    public static String folderName = "Formal Shirt Photo Editor";

    public static String appName = "Formal Shirt Photo Editor";
    public static String appLink = "https://play.google.com/store/apps/details?id=independenceday.formal.shirt.photoeditor";
    /**
     * The rate and developer links both default to the store listing.
     */
    public static String rateUrl = appLink;
    public static String developerPageUrl = appLink;
    public static String shareText = appName;
    public static String moreShareText = "Dress up your photo in formal wear with " + appName + ": ";

    /** Replaced by the app-list JSON's ac_link and privacy_link. */
    public static String acLink = developerPageUrl;
    public static String privacyLink = "http://apps.example/privacy.html";
    /** App-list JSON of the start screen and of the back screen. */
    public static String splashJsonUrl = "http://apps.example/splash1.json";
    public static String exitJsonUrl = "http://apps.example/exit.json";

    /** Cleared by "later" on the rate dialog, for the rest of this run. */
    public static boolean rateDialogEnabled = true;

    private static SharedPreferences prefs(Context context) {
        // Every preference helper here uses the one private file "rate_prefs".
        return context.getSharedPreferences("rate_prefs", Context.MODE_PRIVATE);
    }

    /** Reads 1 for an unset "dialog_count", so the rate dialog can appear on a first visit. */
    public static int getIntPref(Context context, String key) {
        // The default 1 applies to every key read here, not only dialog_count.
        return prefs(context).getInt(key, 1);
    }

    public static void putIntPref(Context context, String key, int value) {
        // apply() writes in the background; the new value can be read back at once.
        prefs(context).edit().putInt(key, value).apply();
    }

    public static boolean getBooleanPref(Context context, String key) {
        // An unset key reads as false.
        return prefs(context).getBoolean(key, false);
    }

    public static void putBooleanPref(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
