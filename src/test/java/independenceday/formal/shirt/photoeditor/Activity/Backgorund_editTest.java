/*
 * Robolectric tests, with native graphics, for the background editing screen. Each test starts
 * from a fixed random 60x20 picture in the shared static bitmap, launches Backgorund_edit and lets
 * the main looper run its posted work. Tests tap items in the background list, press save, which
 * writes the file named by AppConstants.imagePath, and play the text screen's answer through
 * onActivityResult. They then check pixels of the saved file, the started share and creation
 * screens, and the edit layout's children.
 */
package independenceday.formal.shirt.photoeditor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.time.Duration;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import independenceday.formal.shirt.photoeditor.TextDemo_New.Act_TextEffect;
import unnamed.AppConstants;
import unnamed.SelectionState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Backgorund_editTest {
    private Backgorund_edit activity;

    @Before
    public void setUp() {
        // Static fields keep their values between tests in the same class loader, so the selection
        // is reset before each launch.
        SelectionState.selectedPosition = 0;
        Bitmap picture = Bitmap.createBitmap(60, 20, Bitmap.Config.ARGB_8888);
        Random random = new Random(1);
        // The seed of 1 makes the picture the same on every run, and OR-ing in 0xFF000000 makes
        // every pixel fully opaque.
        for (int x = 0; x < 60; x++) for (int y = 0; y < 20; y++) picture.setPixel(x, y, 0xFF000000 | random.nextInt());
        AppConstants.sharedBitmap = picture;
        activity = Robolectric.setupActivity(Backgorund_edit.class);
        // Advancing the clock 100 ms runs tasks the activity posted while starting, such as
        // filling the background list.
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void tapBackground(int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // tapped positions must be on screen after setUp.
        activity.backgroundList.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private Bitmap save() {
        activity.saveButton.performClick();
        // The file is read back from disk, so these checks cover what was written and not just
        // what is shown.
        return BitmapFactory.decodeFile(AppConstants.imagePath);
    }

    /** Text screen opened from the text button answers with a cyan sticker and the given result code. */
    private void textScreenAnswers(int resultCode) {
        activity.textButton.performClick();
        Intent textIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Act_TextEffect.class.getName(), textIntent.getComponent().getClassName());
        // The result bitmap is static and is set before the result arrives, because the activity
        // reads it when handling that result.
        Act_TextEffect.resultBitmap = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        Act_TextEffect.resultBitmap.eraseColor(Color.CYAN);
        // receiveResult routes the answer to the activity's onActivityResult with the intent it
        // started.
        shadowOf(activity).receiveResult(textIntent, resultCode, null);
        idle();
    }

    @Test
    public void chooseBackgroundAndSave_writesCreationAndOpensShare() {
        tapBackground(2);
        Bitmap saved = save();
        File file = new File(AppConstants.imagePath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), AppConstants.folderName), file.getParentFile());
        // A pixel near the corner is expected to show background item 2's colour and not the
        // random picture.
        assertEquals(0xFF1565C0, saved.getPixel(1, 1));
        assertEquals(ShareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Robolectric.setupActivity(MyCreation.class);
        assertTrue(MyCreation.creationPaths.contains(AppConstants.imagePath));
    }

    @Test
    public void backgroundTapShowsThatBackground() {
        tapBackground(1);
        // Each background item is expected to be a solid colour, so one pixel identifies which
        // item is shown.
        assertEquals(0xFF2E7D32, ((BitmapDrawable) activity.backgroundImage.getDrawable()).getBitmap().getPixel(0, 0));
        tapBackground(3);
        assertEquals(0xFFF9A825, ((BitmapDrawable) activity.backgroundImage.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void textResultIsInSavedFile() {
        textScreenAnswers(Activity.RESULT_OK);
        Bitmap saved = save();
        // The centre of the saved picture is expected to be covered by the cyan sticker.
        assertEquals(Color.CYAN, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
    }

    @Test
    public void cancelledTextScreenChangesNothing() {
        textScreenAnswers(Activity.RESULT_CANCELED);
        // Two children is the layout's count with no sticker added, so a cancelled answer must
        // leave it there.
        assertEquals(2, activity.editLayout.getChildCount());
    }
}
