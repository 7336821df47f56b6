package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import independenceday.formal.shirt.photoeditor.Splash_activity.Second_Start_Activity;

/** Downloads the start screen's app-list JSON on its own thread, caches it and reloads the strip. */
public class SplashJsonFetcher implements Runnable {
    public final Second_Start_Activity activity;

    public SplashJsonFetcher(Second_Start_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // The JSON is stored before saveSplashTime, so the time is saved only after a download
            // that succeeded.
            Second_Start_Activity.getPrefs(activity).putString("splash1_json", download(AppConstants.splashJsonUrl));
            activity.saveSplashTime();
        } catch (IOException e) {
            e.printStackTrace();
            // Nothing stored and no reload, so a failed fetch starts no other.
            Second_Start_Activity.setFetchAttempted(activity, true);
            return;
        }
        // The flag is set on success and on failure alike, and always before the strip reloads.
        Second_Start_Activity.setFetchAttempted(activity, true);
        Second_Start_Activity.loadSplashApps(activity);
    }

    /** The body of a GET of this URL. */
    public static String download(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of stream; with an 8192-byte buffer it never returns 0 here.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // The body is decoded as UTF-8 whatever charset the server declares.
            return out.toString("UTF-8");
        } finally {
            // Runs even when reading throws, so the connection is always released.
            connection.disconnect();
        }
    }
}
