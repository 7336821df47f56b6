package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The app-list cache: one SharedPreferences file for the fetched JSON and its fetch times. */
public class PrefsHelper {
    private static PrefsHelper instance;
    private final SharedPreferences prefs;

    private PrefsHelper(Context context) {
        prefs = context.getSharedPreferences("app_list", Context.MODE_PRIVATE);
    }

    public static synchronized PrefsHelper getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context, so the static singleton never holds an activity
            // alive.
            instance = new PrefsHelper(context.getApplicationContext());
        }
        return instance;
    }

    /** Empty when unset. */
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply() writes to disk in the background; reads in this process see the new value at
        // once.
        prefs.edit().putString(key, value).apply();
    }
}
