/*
 * Runs the app as a walkthrough rather than as a test suite. main starts the local app-list
 * server, runs the nested Run class through JUnit, prints any failure traces, and exits with 0 on
 * success or 1 otherwise. Run opens the splash, advances five seconds of looper time, then follows
 * each started intent into a new Robolectric activity and saves a screenshot of every screen. The
 * walk stops at a screen that starts nothing or at an intent with no component.
 */
package launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import appserver.AppServer;
import independenceday.formal.shirt.photoeditor.Splash_activity.SpleshActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app: the app-list server stand-in, then SpleshActivity in Robolectric; prints and screenshots each screen. */
public class StartApp {
    public static void main(String[] args) throws Exception {
        AppServer.start();
        Result result = JUnitCore.runClasses(Run.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The HTTP server's dispatcher thread does not end by itself, so the exit is forced.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Opens the splash, lets its 5 s pass and follows each screen it opens, writing target/screens/<Activity>.png. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run {
        @Test
        public void run() throws Exception {
            Activity activity = Robolectric.setupActivity(SpleshActivity.class);
            show(activity);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Intent next;
            // Each pass takes the intent the current activity started. The new activity then
            // becomes the current one, so the loop walks the whole chain of screens.
            while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                // An intent with no component names no activity class to build, so it is printed
                // and the walk stops.
                if (next.getComponent() == null) {
                    System.out.println("Opens " + next);
                    break;
                }
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, next).setup().get();
                show(activity);
            }
        }

        /** Lets the screen load for 3 s, then prints it and saves its picture. */
        static void show(Activity activity) throws Exception {
            // Thirty steps, each a 100 ms real sleep plus 100 ms of looper time, give background
            // loads time to finish and post their results.
            for (int i = 0; i < 30; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            View decor = activity.getWindow().getDecorView();
            // The bitmap takes the laid-out decor view's size, and native graphics mode makes the
            // drawn pixels real.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // Files are named by activity class, so a second visit to the same screen overwrites
            // its picture.
            File file = new File("target/screens", activity.getClass().getSimpleName() + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen: " + activity.getClass().getSimpleName() + " (" + file + ")");
        }
    }
}
