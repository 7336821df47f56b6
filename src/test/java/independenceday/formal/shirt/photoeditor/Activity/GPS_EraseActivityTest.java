/*
 * Robolectric tests for the erase screen. Before each test a clear 100x100 picture holding a
 * three-colour square is shared and GPS_EraseActivity is launched. touch maps picture coordinates
 * to view pixels, stroke drags across the picture's middle row, and px reads the hover view's
 * final bitmap. Tests cover manual erasing and trimming on done, undo and redo, repair,
 * colour-based magic erasing with its threshold bar, a tap on the far edge, and cancelling with
 * back.
 */
package independenceday.formal.shirt.photoeditor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import independenceday.formal.shirt.photoeditor.View.GPS_HoverView;
import unnamed.AppConstants;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GPS_EraseActivityTest {
    /**
     * Red channel 235 against pure red's 255: close enough to be erased only once the magic
     * threshold is raised.
     */
    private static final int NEAR_RED = 0xFFEB0000;
    private Bitmap src;
    private GPS_EraseActivity a;
    private GPS_HoverView v;

    /** A 100x100 clear picture holding a 60x60 square: red, then near-red, then blue columns. */
    @Before
    public void open() {
        src = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(src);
        Paint p = new Paint();
        p.setColor(Color.RED);
        c.drawRect(20, 20, 50, 80, p);
        p.setColor(NEAR_RED);
        c.drawRect(50, 20, 65, 80, p);
        p.setColor(Color.BLUE);
        c.drawRect(65, 20, 80, 80, p);
        AppConstants.sharedBitmap = src;
        a = Robolectric.setupActivity(GPS_EraseActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        v = a.hoverView;
    }

    private void touch(int action, int x, int y) {
        // Scales picture units by the view's width over 100, on the expectation that the view
        // shows the 100-pixel picture across its full width; a 320-pixel-wide view would turn
        // (50,50) into (160,160).
        float k = v.getWidth() / 100f;
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * k, y * k, 0));
    }

    private void stroke() {
        touch(MotionEvent.ACTION_DOWN, 0, 50);
        touch(MotionEvent.ACTION_MOVE, 50, 50);
        // x = 99 is the last column of the picture, so the stroke crosses the whole square along
        // row 50.
        touch(MotionEvent.ACTION_UP, 99, 50);
    }

    private int px(int x, int y) {
        return v.getFinalBitmap().getPixel(x, y);
    }

    @Test
    public void strokeThenDoneReturnsTrimmedErasedPicture() {
        stroke();
        a.doneLayout.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Bitmap r = AppConstants.sharedBitmap;
        // The result is trimmed to the square's opaque 60x60 bounds, so result coordinates are
        // picture coordinates minus 20.
        assertEquals(60, r.getWidth());
        assertEquals(60, r.getHeight());
        // Result (10,30) is picture (30,50) on the stroke and so is erased; result (10,2) is
        // picture (30,22), far above the stroke, and stays red.
        assertEquals(0, r.getPixel(10, 30));
        assertEquals(Color.RED, r.getPixel(10, 2));
    }

    @Test
    public void undoAndRedoRestoreAndReplayStroke() {
        stroke();
        assertTrue(a.undoButton.isEnabled());
        assertFalse(a.redoButton.isEnabled());
        // One stroke makes one undo step: undo brings the red back and leaves nothing to undo, and
        // redo re-erases it.
        a.undoButton.performClick();
        assertEquals(Color.RED, px(30, 50));
        assertFalse(a.undoButton.isEnabled());
        assertTrue(a.redoButton.isEnabled());
        a.redoButton.performClick();
        assertEquals(0, px(30, 50));
        assertTrue(a.undoButton.isEnabled());
        assertFalse(a.redoButton.isEnabled());
    }

    @Test
    public void repairPaintsOriginalBack() {
        stroke();
        a.repairButton.performClick();
        stroke();
        // The repair stroke restores the original pixels, so (30,50) is red again, while (10,50)
        // was clear in the original and stays clear.
        assertEquals(Color.RED, px(30, 50));
        assertEquals(0, px(10, 50));
    }

    @Test
    public void magicErasesTouchedColourAndMoreWithHigherThreshold() {
        a.magicButton.performClick();
        // At the default threshold, one tap on red also clears red at (40,30), which the tap did
        // not touch, but leaves the near-red column.
        touch(MotionEvent.ACTION_DOWN, 30, 50);
        assertEquals(0, px(40, 30));
        assertEquals(NEAR_RED, px(55, 50));
        a.undoButton.performClick();
        // After undoing the first magic tap, progress 40 widens the colour range to include
        // near-red but still not blue.
        a.autoErasePortionBar.setProgress(40);
        touch(MotionEvent.ACTION_DOWN, 30, 50);
        assertEquals(0, px(55, 50));
        assertEquals(Color.BLUE, px(70, 50));
    }

    @Test
    public void magicTapOnBottomEdgeErases() {
        // A 640x820 all-red picture makes the view's last point map to the last pixel (639,819).
        Bitmap tall = Bitmap.createBitmap(640, 820, Bitmap.Config.ARGB_8888);
        tall.eraseColor(Color.RED);
        AppConstants.sharedBitmap = tall;
        a = Robolectric.setupActivity(GPS_EraseActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        v = a.hoverView;
        a.magicButton.performClick();
        // Touching just inside the view's bottom-right corner checks that a tap on the edge still
        // maps into the bitmap and erases there.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, v.getWidth() - 0.01f, v.getHeight() - 0.01f, 0));
        assertEquals(0, px(639, 819));
    }

    @Test
    public void backCancelsAndKeepsPicture() {
        stroke();
        a.backLayout.performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        // The shared bitmap is the same object and its pixel under the stroke is still red, so
        // erasing never touched the source picture and back leaves it as it was.
        assertSame(src, AppConstants.sharedBitmap);
        assertEquals(Color.RED, src.getPixel(30, 50));
    }
}
