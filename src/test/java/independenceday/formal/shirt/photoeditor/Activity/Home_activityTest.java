/*
 * Robolectric tests for the home screen. One test presses the suit button, answers its ACTION_PICK
 * request with the URI of a PNG written to the cache, and checks that Freecropactivity opens with
 * the decoded photo in AppConstants.sharedBitmap. The other checks that the album button opens
 * MyCreation.
 */
package independenceday.formal.shirt.photoeditor.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import independenceday.formal.shirt.photoeditor.R;
import unnamed.AppConstants;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Home_activityTest {
    @Test
    public void pickedPhotoOpensFreeCropWithIt() throws Exception {
        Home_activity home = Robolectric.setupActivity(Home_activity.class);
        home.findViewById(R.id.suit).performClick();
        // The pick is started for a result, so it is read from the for-result queue, which also
        // keeps its intent for the reply.
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A small 40x30 photo is expected to be decoded at its full size.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo(home, 40, 30)));
        assertEquals(Freecropactivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(40, AppConstants.sharedBitmap.getWidth());

        // A camera-sized photo is decoded at a quarter of its size, which still covers the 320x470 screen.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo(home, 4000, 3000)));
        assertEquals(Freecropactivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1000, AppConstants.sharedBitmap.getWidth());
        assertEquals(750, AppConstants.sharedBitmap.getHeight());
    }

    /**
     * Writes a blank ARGB PNG of the given size into the app's cache directory and returns its
     * file URI; only the dimensions matter to the tests.
     */
    static Uri photo(Home_activity home, int width, int height) throws Exception {
        File png = new File(home.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the result.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(png);
    }

    @Test
    public void myAlbumOpensMyCreation() {
        Home_activity home = Robolectric.setupActivity(Home_activity.class);
        // The album button opens MyCreation directly, without asking for a result.
        home.findViewById(R.id.myalbum).performClick();
        assertEquals(MyCreation.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
