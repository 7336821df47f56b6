/*
 * Checks the splash timing with looper time. After 4.9 s nothing has started yet. The next 0.1 s
 * starts Second_Start_Activity and finishes the splash, which puts the delay at exactly five
 * seconds.
 */
package independenceday.formal.shirt.photoeditor.Splash_activity;

import static independenceday.formal.shirt.photoeditor.Splash_activity.Second_Start_ActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpleshActivityTest {
    @Test
    public void opensStartScreenAfterFiveSeconds() {
        SpleshActivity splash = Robolectric.setupActivity(SpleshActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(next(splash));
        // The extra 100 ms brings the total to exactly five seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Second_Start_Activity.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
