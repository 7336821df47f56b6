/*
 * Robolectric tests of ShareActivity, run in native graphics mode so a real PNG can be decoded and
 * shown. Before each test a 20×20 PNG is written to external storage, and its path is put in
 * AppConstants.imagePath for the screen to read. One test follows the image into a full-size
 * dialog and out through a WhatsApp share intent, whose stream is a FileProvider content URI. The
 * other test drives the rate dialog's No thanks and Later buttons and checks the dialog_count and
 * isRated preferences they leave.
 */
package independenceday.formal.shirt.photoeditor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import independenceday.formal.shirt.photoeditor.R;
import unnamed.AppConstants;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareActivityTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppConstants.rateDialogEnabled = true;
        // FileProvider keeps its roots in a static cache, and each test gets a new storage folder.
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        File f = new File(Environment.getExternalStorageDirectory(), "saved.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Native graphics make this a real PNG, so the ImageView below ends up with a non-null
            // drawable.
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppConstants.imagePath = f.getPath();
    }

    @Test
    public void showsImageAndSharesItThroughTheFileProvider() throws Exception {
        ShareActivity a = Robolectric.setupActivity(ShareActivity.class);
        assertNotNull(((ImageView) a.findViewById(R.id.finalimg)).getDrawable());
        a.findViewById(R.id.finalimg).performClick();
        assertNotNull(((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.iv_image)).getDrawable());
        a.findViewById(R.id.iv_whatsapp).performClick();
        Intent sent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The share goes straight to the WhatsApp package and carries the app name and link as its
        // text.
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(AppConstants.appName + " Created By : " + AppConstants.appLink, sent.getStringExtra(Intent.EXTRA_TEXT));
        Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // saved.png sits at the top of external storage, so it maps under the provider's external
        // root as /external/saved.png.
        assertEquals("content://independenceday.formal.shirt.photoeditor.provider/external/saved.png", uri.toString());
        // From this point, startActivity throws ActivityNotFoundException when nothing resolves
        // the intent. That sends the Facebook click below down its not-installed toast path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        a.findViewById(R.id.iv_facebook).performClick();
        assertEquals("Facebook doesn't installed", ShadowToast.getTextOfLatestToast());
    }

    private Dialog visitRated() {
        // Marks the app as rated before each visit, runs the looper for two seconds, and returns
        // the newest dialog. That dialog may be one left over from an earlier visit.
        AppConstants.putBooleanPref(ctx, "isRated", true);
        Robolectric.setupActivity(ShareActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void noThanksAndLaterResetCounterAndLaterHidesDialogForTheRun() {
        Dialog first = visitRated();
        // A first rated visit leaves the counter at 2. No thanks then sets it back to 1 and clears
        // isRated.
        assertEquals(2, AppConstants.getIntPref(ctx, "dialog_count"));
        first.findViewById(R.id.nothanks).performClick();
        assertEquals(1, AppConstants.getIntPref(ctx, "dialog_count"));
        assertFalse(AppConstants.getBooleanPref(ctx, "isRated"));
        Dialog second = visitRated();
        assertTrue(second.isShowing());
        second.findViewById(R.id.remindlater).performClick();
        assertEquals(1, AppConstants.getIntPref(ctx, "dialog_count"));
        assertFalse(AppConstants.getBooleanPref(ctx, "isRated"));
        // After Later, a third visit opens no new dialog: the latest dialog is still the dismissed
        // one.
        assertSame(second, visitRated());
        assertFalse(second.isShowing());
    }
}
