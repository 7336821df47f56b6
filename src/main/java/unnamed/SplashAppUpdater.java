package unnamed;

import independenceday.formal.shirt.photoeditor.Splash_activity.Second_Start_Activity;

/** Sets the app-strip adapter on the start screen's RecyclerView (run on the UI thread). */
public class SplashAppUpdater implements Runnable {
    public final Second_Start_Activity activity;
    public final SplashAppAdapter adapter;

    public SplashAppUpdater(Second_Start_Activity activity, SplashAppAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // setAdapter touches a view, so this must be posted to the UI thread, not run on the fetch
        // thread.
        Second_Start_Activity.getRecyclerView(activity).setAdapter(adapter);
    }
}
