/*
 * Robolectric tests of BackActivity that reuse helpers from Second_Start_ActivityTest. Before each
 * test the local HTTP app-list server is started, and the cached exit list and its fetch time are
 * blanked so the screen must fetch from the server. The tests check the three-column grid, that
 * tapping an app opens its store link, and that Back leads to Exit_Activity.
 */
package independenceday.formal.shirt.photoeditor.Splash_activity;

import static independenceday.formal.shirt.photoeditor.Splash_activity.Second_Start_ActivityTest.name;
import static independenceday.formal.shirt.photoeditor.Splash_activity.Second_Start_ActivityTest.next;
import static independenceday.formal.shirt.photoeditor.Splash_activity.Second_Start_ActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import appserver.AppServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class BackActivityTest {
    @Before
    public void setUp() throws Exception {
        // start returns at once when port 80 is already bound, so calling it before every test
        // does no harm.
        AppServer.start();
        PrefsHelper prefs = PrefsHelper.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("exit_json", "");
        prefs.putString("time_of_get_app_EXIT", "");
    }

    @Test
    public void gridShowsServerAppsInThreeColumns() throws Exception {
        BackActivity a = Robolectric.setupActivity(BackActivity.class);
        View first = row(a.recyclerView, 6, 0);
        assertEquals(Second_Start_ActivityTest.SERVED, name(first));
        // Items 0 and 2 share the same top while item 3 sits lower, which fixes the column count
        // at three.
        assertEquals(first.getTop(), row(a.recyclerView, 6, 2).getTop());
        assertTrue(row(a.recyclerView, 6, 3).getTop() > first.getTop());
        first.performClick();
        assertEquals(Second_Start_ActivityTest.SUIT, next(a).getDataString());
    }

    @Test
    public void backOpensExitScreen() throws Exception {
        BackActivity a = Robolectric.setupActivity(BackActivity.class);
        // Waits up to about ten seconds for the fetch flag before pressing Back.
        Second_Start_ActivityTest.waitFor(() -> a.fetchAttempted);
        a.onBackPressed();
        assertEquals(Exit_Activity.class.getName(), next(a).getComponent().getClassName());
    }
}
