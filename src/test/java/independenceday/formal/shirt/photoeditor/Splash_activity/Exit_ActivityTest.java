/*
 * Checks in one pass that Exit_Activity hides its native ad container. It also checks the three
 * buttons: home opens the start screen, rate opens this package's store page through a market URI,
 * and exit finishes the activity.
 */
package independenceday.formal.shirt.photoeditor.Splash_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static independenceday.formal.shirt.photoeditor.Splash_activity.Second_Start_ActivityTest.next;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Exit_ActivityTest {
    @Test
    public void homeReturnsToStartRateOpensStoreExitCloses() {
        Exit_Activity a = Robolectric.setupActivity(Exit_Activity.class);
        assertEquals(View.GONE, a.nativeAdContainer.getVisibility());
        a.homeButton.performClick();
        assertEquals(Second_Start_Activity.class.getName(), next(a).getComponent().getClassName());
        a.rateButton.performClick();
        assertEquals("market://details?id=independenceday.formal.shirt.photoeditor", next(a).getDataString());
        a.exitButton.performClick();
        assertTrue(a.isFinishing());
    }
}
