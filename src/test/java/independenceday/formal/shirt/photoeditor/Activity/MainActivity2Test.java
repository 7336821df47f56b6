/*
 * Robolectric tests for the dress-up screen. setUp shares a plain 60x80 skin-toned photo and
 * launches MainActivity2. Tests advance the main looper to let delayed work run, answer the erase
 * screen, pick items from the four dress lists, drag the photo, move the seek bars and press save
 * or share. They then check view backgrounds, translations and scales, the composed bitmap, and
 * the storage permission flow, whose requests come back as activity results.
 */
package independenceday.formal.shirt.photoeditor.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import java.io.File;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import unnamed.AppConstants;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivity2Test {
    MainActivity2 a;

    @Before
    public void setUp() {
        // The activity reads its photo from the shared static bitmap when it starts, so it must be
        // set before launch.
        AppConstants.sharedBitmap = photo(Color.rgb(230, 180, 140));
        a = Robolectric.setupActivity(MainActivity2.class);
        idle(0);
    }

    static Bitmap photo(int color) {
        Bitmap b = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    static void idle(long ms) {
        // idleFor moves the main looper's clock forward and runs every task that falls due within
        // that time; 0 runs only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    boolean shows(View v, int res) {
        // Drawables loaded from the same resource share one ConstantState through the Resources
        // cache, so matching states show which resource a background came from.
        return v.getBackground().getConstantState() == a.getResources().getDrawable(res, null).getConstantState();
    }

    void touch(int action, float x, float y) {
        // Events go to the photo view in its own coordinates, so moves are measured in that view's
        // pixels.
        a.mainImage.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void dressUpEraseDragAndSave() {
        // The erase screen is expected to open on its own within two seconds of launch.
        idle(2000);
        ShadowActivity.IntentForResult erase = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(GPS_EraseActivity.class.getName(), erase.intent.getComponent().getClassName());
        // 105 is the request code the activity uses for the erase screen.
        assertEquals(105, erase.requestCode);
        Bitmap erased = photo(Color.rgb(200, 150, 120));
        AppConstants.sharedBitmap = erased;
        shadowOf(a).receiveResult(erase.intent, Activity.RESULT_OK, null);
        // The erased picture is read from the shared static bitmap on RESULT_OK and shown as that
        // very object.
        assertSame(erased, ((BitmapDrawable) a.mainImage.getDrawable()).getBitmap());

        ImageView[] thumbs = {a.shirtThumb, a.pantThumb, a.beltThumb, a.shoeThumb};
        ListView[] lists = {a.shirtSpinner, a.pantSpinner, a.beltSpinner, a.shoeSpinner};
        ImageView[] pieces = {a.shirtImage, a.pantImage, a.beltImage, a.rightSleeveImage};
        // The four arrays line up by index: thumb k opens list k, and choosing row 1 must hide the
        // list and show item 1 on both the piece and the thumb; the fourth list's choice is
        // checked on the right sleeve.
        int[][] items = {a.shirtDrawables, a.pantDrawables, a.beltDrawables, a.rightSleeveDrawables};
        for (int k = 0; k < 4; k++) {
            thumbs[k].performClick();
            assertTrue(lists[k].isShown());
            lists[k].getChildAt(1).performClick();
            assertFalse(lists[k].isShown());
            assertTrue(shows(pieces[k], items[k][1]) && shows(thumbs[k], items[k][1]));
        }
        // The left sleeve is expected to follow the same row picked in the fourth list.
        assertTrue(shows(a.leftSleeveImage, a.leftSleeveDrawables[1]));

        // Dragging from (50,50) to (80,70) must move the photo by (30,20).
        touch(MotionEvent.ACTION_DOWN, 50, 50);
        touch(MotionEvent.ACTION_MOVE, 80, 70);
        touch(MotionEvent.ACTION_UP, 80, 70);
        assertEquals(30, a.mainImage.getTranslationX(), 0.01);
        assertEquals(20, a.mainImage.getTranslationY(), 0.01);

        a.saveButton.performClick();
        assertEquals(Backgorund_edit.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Bitmap out = AppConstants.sharedBitmap;
        // The saved picture is cropped smaller than the full layout in both dimensions.
        assertTrue(out.getWidth() < a.fullLayout.getWidth() && out.getHeight() < a.fullLayout.getHeight());
        Bitmap shirt = BitmapFactory.decodeResource(a.getResources(), a.shirtDrawables[1]);
        int shirtColor = shirt.getPixel(shirt.getWidth() / 2, shirt.getHeight() / 2);
        // Opaque pixels in the first row and first column show the crop has no clear margin at the
        // top or left, and the two colour flags show both the shirt and the erased photo survived.
        boolean top = false, left = false, dressed = false, face = false;
        for (int x = 0; x < out.getWidth(); x++) top |= Color.alpha(out.getPixel(x, 0)) > 0;
        for (int y = 0; y < out.getHeight(); y++) left |= Color.alpha(out.getPixel(0, y)) > 0;
        for (int y = 0; y < out.getHeight(); y++) {
            for (int x = 0; x < out.getWidth(); x++) {
                dressed |= out.getPixel(x, y) == shirtColor;
                face |= out.getPixel(x, y) == Color.rgb(200, 150, 120);
            }
        }
        assertTrue(top && left && dressed && face);
    }

    @Test
    public void pantChoiceMovesSleevesByItsOffsets() {
        // getView builds rows 15 and 21 directly, so their click listeners can run without the
        // list laying them out.
        a.pantSpinner.getAdapter().getView(15, null, a.pantSpinner).performClick();
        idle(1000);
        assertEquals(50 * a.density, a.rightSleeveImage.getTranslationX(), 0.01);
        assertEquals(-14 * a.density, a.leftSleeveImage.getTranslationX(), 0.01);
        a.pantSpinner.getAdapter().getView(21, null, a.pantSpinner).performClick();
        idle(1000);
        // Hiding each sleeve must change a fresh capture, so both sleeves are drawn in the dressed
        // picture after row 21 is chosen.
        for (View sleeve : new View[] {a.rightSleeveImage, a.leftSleeveImage}) {
            Bitmap dressed = a.captureView(a.fullLayout);
            sleeve.setVisibility(View.INVISIBLE);
            assertFalse(dressed.sameAs(a.captureView(a.fullLayout)));
            sleeve.setVisibility(View.VISIBLE);
        }
    }

    @Test
    public void barsMapEachStepToItsScale() {
        // Width follows this table per step, where steps 4 and 5 both give 0.8, while height grows
        // by 0.05 per step, so step 8 gives width 1.2 and height 1.0.
        float[] widths = {0.6f, 0.65f, 0.7f, 0.75f, 0.8f, 0.8f, 0.9f, 1.0f, 1.2f};
        for (int i = 0; i <= 8; i++) {
            a.widthSeekBar.setProgress(i);
            a.heightSeekBar.setProgress(i);
            idle(500);
            assertEquals(widths[i], a.dressLayout.getScaleX(), 1e-4);
            // 0.6 + 0.05 * i runs from 0.6 at step 0 to 1.0 at step 8.
            assertEquals(0.6f + 0.05f * i, a.dressLayout.getScaleY(), 1e-4);
        }
    }

    static Intent answer(int result) {
        // Builds the data a permission request returns, naming storage and its result; -1 is
        // PackageManager.PERMISSION_DENIED and 0 is PERMISSION_GRANTED.
        return new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {result});
    }

    static void clearFileProviderRoots() {
        // FileProvider keeps its roots in a static cache, and each test gets a new storage folder.
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    @Test
    public void storageAnswers() {
        String storage = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // Launch has already asked for storage; cancelling that request must start nothing
        // further.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(a).getNextStartedActivity());

        a.shareButton.performClick();
        // A denial with no rationale to show is expected to start nothing.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, answer(-1));
        assertNull(shadowOf(a).getNextStartedActivity());

        a.shareButton.performClick();
        Intent ask = shadowOf(a).getNextStartedActivity();
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(storage, true);
        // With a rationale to show, a denial makes the activity ask again with request code 1 and
        // show a toast, so a new request intent with the same action appears.
        shadowOf(a).receiveResult(ask, Activity.RESULT_OK, answer(-1));
        Intent again = shadowOf(a).getNextStartedActivity();
        assertNotSame(ask, again);
        assertEquals(ask.getAction(), again.getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[] {storage}, request.requestedPermissions);
        assertEquals("Please allow Storage for App Continue... ", ShadowToast.getTextOfLatestToast());

        // Granting storage and answering 0 lets the share go ahead and open the chooser.
        shadowOf(a.getApplication()).grantPermissions(storage);
        clearFileProviderRoots();
        shadowOf(a).receiveResult(again, Activity.RESULT_OK, answer(0));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test
    public void shareWritesCaptureAndOffersContentUri() throws Exception {
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Launch has already queued a request, and clearing the queue makes the next started
        // activity the one caused by share.
        shadowOf(a).clearNextStartedActivities();
        // The storage folder differs per test, so roots cached from an earlier test would point
        // FileProvider at the wrong place.
        clearFileProviderRoots();
        a.shareButton.performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        Bitmap shared = BitmapFactory.decodeStream(a.getContentResolver().openInputStream(uri));
        // The shared image decodes at the full layout's height, so the capture covers the whole
        // layout.
        assertEquals(a.fullLayout.getHeight(), shared.getHeight());

        a.saveImage();
        // After the share and one call to saveImage, the folder is expected to hold exactly one
        // file.
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "DressColorSelection").list().length);
    }
}
