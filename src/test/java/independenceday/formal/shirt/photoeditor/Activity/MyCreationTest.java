/*
 * Robolectric tests of the MyCreation gallery screen. Before each test the app's folder on
 * external storage is emptied and the rate dialog is switched on in AppConstants. Each test writes
 * dummy files with chosen names, sizes and timestamps, then starts the activity and lets the main
 * looper run for two seconds. It then checks the grid contents, the tap-to-share path and the rate
 * dialog's counter, which is read back from the static creationPaths list and from preferences.
 */
package independenceday.formal.shirt.photoeditor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import independenceday.formal.shirt.photoeditor.R;
import unnamed.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {
    /**
     * The folder the screen lists; the tests both fill and wipe it.
     */
    private final File dir = new File(Environment.getExternalStorageDirectory(), AppConstants.folderName);

    @Before
    public void setUp() {
        AppConstants.rateDialogEnabled = true;
        // Files are deleted one level deep before the folder itself, because File.delete fails on
        // a non-empty directory. listFiles gives null when the folder is missing, and the loop
        // guard covers that case.
        File[] old = dir.listFiles();
        for (int i = 0; old != null && i < old.length; i++) old[i].delete();
        dir.delete();
    }

    private File save(String name, int bytes, long modified) throws IOException {
        dir.mkdirs();
        File f = new File(dir, name);
        // Only the length, name and timestamp matter, so the content is all zero bytes.
        Files.write(f.toPath(), new byte[bytes]);
        // Fixed timestamps make the newest-first order predictable: 2000000 ms sorts ahead of
        // 1000000 ms.
        f.setLastModified(modified);
        return f;
    }

    private MyCreation visit() {
        MyCreation a = Robolectric.setupActivity(MyCreation.class);
        // Two seconds of looper time let work the activity posted to the main looper run before
        // any check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return a;
    }

    @Test
    public void tapOpensShareWithThatImage() throws IOException {
        File f = save("a.png", 2000, 1000000);
        MyCreation a = visit();
        shadowOf((GridView) a.findViewById(R.id.lv_my_creation)).performItemClick(0);
        assertEquals(ShareActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(f.getPath(), AppConstants.imagePath);
    }

    @Test
    public void listsOnlyImagesOver1KbNewestFirst() throws IOException {
        // tiny.png (900 bytes) fails the size rule and notes.txt fails the image rule, even though
        // both are newer. That leaves new.jpg (2000000) ahead of old.png (1000000).
        File old = save("old.png", 2000, 1000000);
        save("tiny.png", 900, 3000000);
        save("notes.txt", 2000, 4000000);
        File newer = save("new.jpg", 2000, 2000000);
        MyCreation a = visit();
        assertEquals(Arrays.asList(newer.getPath(), old.getPath()), MyCreation.creationPaths);
        assertEquals(2, ((GridView) a.findViewById(R.id.lv_my_creation)).getCount());
    }

    @Test
    public void missingOrEmptyFolderShowsEmptyGrid() {
        // On the first pass there is no folder at all, since setUp deleted it. On the second pass
        // the folder exists but is empty, and both cases must give zero items.
        for (int i = 0; i < 2; i++) {
            assertEquals(0, ((GridView) visit().findViewById(R.id.lv_my_creation)).getCount());
            dir.mkdirs();
        }
    }

    @Test
    public void rateDialogAtOneThenRatingCyclesCounterOneToFive() {
        MyCreation a = visit();
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        // Rating sets isRated. The loop below then records dialog_count after each of five more
        // visits, and appends * when a visit brought up a new dialog.
        first.findViewById(R.id.rate).performClick();
        assertTrue(AppConstants.getBooleanPref(a, "isRated"));
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            Dialog before = ShadowDialog.getLatestDialog();
            visit();
            seen.append(AppConstants.getIntPref(a, "dialog_count")).append(ShadowDialog.getLatestDialog() != before ? "* " : " ");
        }
        // The counter goes 3, 4, 5, wraps to 1, then reaches 2. The only fresh dialog appears on
        // the visit that leaves it at 2.
        assertEquals("3 4 5 1 2* ", seen.toString());
    }
}
