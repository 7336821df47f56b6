package unnamed;

import independenceday.formal.shirt.photoeditor.Splash_activity.BackActivity;

/** Sets the app-grid adapter on the back screen's RecyclerView (run on the UI thread). */
public class AppListUpdater implements Runnable {
    public final BackActivity activity;
    public final AppListAdapter adapter;

    public AppListUpdater(BackActivity activity, AppListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // Touches a view, so it must run on the UI thread after recyclerView has been set.
        activity.recyclerView.setAdapter(adapter);
    }
}
