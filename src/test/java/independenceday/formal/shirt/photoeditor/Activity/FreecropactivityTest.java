/*
 * Robolectric tests for the free-crop screen on an xhdpi screen. open builds a photo whose top
 * half is TOP and bottom half BOTTOM, shares it through AppConstants.sharedBitmap, launches
 * Freecropactivity and runs the main looper. Tests trace an outline with raw touch events on
 * cropView and press done, rotate or reset, then check the started screen, the shared result
 * bitmap and the scaled sourceBitmap. assertFits checks that the scaled photo fits the screen,
 * nearly fills it and sizes cropContainer to match.
 */
package independenceday.formal.shirt.photoeditor.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AppConstants;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xhdpi")
public class FreecropactivityTest {
    /**
     * Two clearly distinct colours let a single pixel tell which half of the photo ends up at a
     * given place after cropping or rotating.
     */
    static final int TOP = Color.rgb(200, 30, 40), BOTTOM = Color.rgb(20, 60, 200);

    static Freecropactivity open(int w, int h) {
        Bitmap photo = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        photo.eraseColor(BOTTOM);
        for (int y = 0; y < h / 2; y++) for (int x = 0; x < w; x++) photo.setPixel(x, y, TOP);
        AppConstants.sharedBitmap = photo;
        Freecropactivity a = Robolectric.buildActivity(Freecropactivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    static void touch(View v, int action, int x, int y) {
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state; both times
        // are 0 because the tests only need positions.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void tracedOutlineThenDoneOpensDressScreenWithJustTheInside() {
        Freecropactivity a = open(200, 150);
        // Coordinates are view pixels of the enlarged photo, so the rectangle from (20,20) to
        // (500,440) lies inside a picture over 600 pixels wide.
        touch(a.cropView, MotionEvent.ACTION_DOWN, 20, 20);
        touch(a.cropView, MotionEvent.ACTION_MOVE, 500, 20);
        touch(a.cropView, MotionEvent.ACTION_MOVE, 500, 440);
        touch(a.cropView, MotionEvent.ACTION_MOVE, 20, 440);
        // Lifting at (20,430) near the starting corner closes the traced loop.
        touch(a.cropView, MotionEvent.ACTION_UP, 20, 430);
        a.doneLayout.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity2.class.getName(), next.getComponent().getClassName());
        Bitmap out = AppConstants.sharedBitmap;
        // The cut-out keeps the scaled photo's coordinates: (260,100) inside the trace's upper
        // part stays TOP, (260,350) stays BOTTOM, and (600,230) outside the trace is fully
        // transparent.
        assertEquals(TOP, out.getPixel(260, 100));
        assertEquals(BOTTOM, out.getPixel(260, 350));
        assertEquals(0, Color.alpha(out.getPixel(600, 230)));
        // A 200x150 photo must have been scaled up more than threefold for the trace to lie inside
        // it.
        assertTrue(a.sourceBitmap.getWidth() > 600);
    }

    @Test
    public void doneWithoutTraceShowsSnackbarAndStartsNothing() {
        Freecropactivity a = open(200, 150);
        a.doneLayout.performClick();
        // Half a second lets the snackbar's show animation run so that its text view counts as
        // shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, "Please Crop it", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        assertTrue(found.get(0) instanceof TextView && found.get(0).isShown());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void rotateTurnsAQuarterEachPress() {
        Freecropactivity a = open(200, 150);
        int w = a.sourceBitmap.getWidth(), h = a.sourceBitmap.getHeight();
        a.rotateLayout.performClick();
        Bitmap b = a.sourceBitmap;
        assertEquals(h, b.getWidth());
        assertEquals(w, b.getHeight());
        // A quarter turn swaps width and height and moves the top half to the right edge, so it
        // turns clockwise; a second press puts TOP at the bottom.
        assertEquals(TOP, b.getPixel(h - 5, w / 2));
        assertEquals(BOTTOM, b.getPixel(5, w / 2));
        a.rotateLayout.performClick();
        b = a.sourceBitmap;
        assertEquals(w, b.getWidth());
        // After two presses the photo is upside down: its first rows are BOTTOM and its last rows
        // TOP.
        assertEquals(BOTTOM, b.getPixel(w / 2, 5));
        assertEquals(TOP, b.getPixel(w / 2, h - 5));
    }

    /**
     * Checks the scaled photo against the screen less one dp of width and 60 dp of height, using
     * integer arithmetic throughout.
     */
    static void assertFits(Freecropactivity a) {
        float d = a.getResources().getDisplayMetrics().density;
        // Casting the density to int drops the fraction, so at xhdpi's 2.0 the margins are 2 and
        // 120 pixels.
        int maxW = a.screenWidth - (int) d, maxH = a.screenHeight - (int) (60 * d);
        int w = a.sourceBitmap.getWidth(), h = a.sourceBitmap.getHeight();
        assertTrue(w <= maxW && h <= maxH);
        // Growing the photo by a ninth must overflow at least one bound, so it fills the tighter
        // side to within about 11%; for example w = 800 with maxW = 900 gives 888, which passes
        // only if the height is the tighter bound.
        assertTrue(w * 10 / 9 > maxW || h * 10 / 9 > maxH);
        assertEquals(w, a.cropContainer.getLayoutParams().width);
        assertEquals(h, a.cropContainer.getLayoutParams().height);
    }

    @Test
    public void smallPhotoGrowsIntoScreen() {
        Freecropactivity a = open(100, 50);
        assertFits(a);
        // A 100x50 photo is enlarged but must keep its 2:1 shape to within 0.15.
        assertEquals(2.0, a.sourceBitmap.getWidth() / (double) a.sourceBitmap.getHeight(), 0.15);
    }

    @Test
    public void rotatedTallPhotoStillFitsWithOneCropView() {
        Freecropactivity a = open(300, 800);
        // Rotating and resetting must replace the crop view rather than add a second one beside
        // it.
        assertEquals(1, a.cropContainer.getChildCount());
        a.rotateLayout.performClick();
        assertFits(a);
        a.resetLayout.performClick();
        assertEquals(1, a.cropContainer.getChildCount());
    }

    @Test
    public void largePhotoShrinksIntoScreen() {
        Freecropactivity a = open(2000, 1500);
        assertFits(a);
        // A 2000x1500 photo is shrunk but must keep its 4:3 shape to within 0.05.
        assertEquals(4 / 3.0, a.sourceBitmap.getWidth() / (double) a.sourceBitmap.getHeight(), 0.05);
    }
}
