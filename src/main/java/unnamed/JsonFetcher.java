package unnamed;

import java.io.IOException;

import independenceday.formal.shirt.photoeditor.Splash_activity.BackActivity;

/** Downloads the back screen's app-list JSON on its own thread, caches it and reloads the grid. */
public class JsonFetcher implements Runnable {
    public final BackActivity activity;

    public JsonFetcher(BackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // This blocking download runs on this task's own thread, not the UI thread.
            BackActivity.getPrefs(activity).putString("exit_json", SplashJsonFetcher.download(AppConstants.exitJsonUrl));
            // The fetch time is recorded only after the JSON is stored.
            activity.saveExitTime();
        } catch (IOException e) {
            e.printStackTrace();
            // Nothing stored and no reload, so a failed fetch starts no other.
            BackActivity.setFetchAttempted(activity, true);
            return;
        }
        BackActivity.setFetchAttempted(activity, true);
        // Only a successful fetch reloads the grid.
        BackActivity.refreshApps(activity);
    }
}
