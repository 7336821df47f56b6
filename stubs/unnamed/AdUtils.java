// Stand-in for AdMob's argument checks and logger.
package unnamed;

import android.util.Log;

public class AdUtils {
    private static final String TAG = "Ads";

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static void warn(String message, Throwable e) {
        Log.w(TAG, message, e);
    }

    public static void error(String message, Throwable e) {
        Log.e(TAG, message, e);
    }
}
