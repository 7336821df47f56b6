/*
 * Robolectric tests of the text-effect editor, run in native graphics mode so painted pixels can
 * be read back. Each test clears the static resultBitmap, starts the activity and idles the
 * looper, and the click helper idles again after every click. The tests cover saving styled text
 * as a bitmap, the error for empty text, the bold and italic toggles, colour spans from partial
 * selections, and which option panels each tab shows.
 */
package independenceday.formal.shirt.photoeditor.TextDemo_New;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import independenceday.formal.shirt.photoeditor.R;
import unnamed.FontFactory;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Act_TextEffectTest {
    private Act_TextEffect a;
    private EditText e;

    @Before
    public void setUp() {
        // resultBitmap is static; without this reset, a bitmap saved by an earlier test would
        // break the empty-text check.
        Act_TextEffect.resultBitmap = null;
        a = Robolectric.setupActivity(Act_TextEffect.class);
        e = a.textEditor;
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int... ids) {
        for (int id : ids) {
            a.findViewById(id).performClick();
            idle();
        }
    }

    @Test
    public void styledTextIsSavedAsTheResultImage() {
        e.setText("Hello");
        click(R.id.la_color, R.id.c3);
        // Swatch c3 gives opaque blue, 0xFF0000FF.
        assertEquals(0xFF0000FF, e.getCurrentTextColor());
        // Index 13 must pick the same entry in typefaces and in FontFactory.PATHS.
        a.fontSpinner.setSelection(13);
        idle();
        assertSame(a.typefaces.get(13), e.getTypeface());
        assertEquals(FontFactory.PATHS[13], a.font);
        click(R.id.la_shader, R.id.sh5);
        assertNotNull(e.getPaint().getShader());

        click(R.id.ivSave);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        Bitmap r = Act_TextEffect.resultBitmap;
        // The colour of the sh5 texture's first pixel. More than 50 pixels of that colour in the
        // saved bitmap show that the shader was painted into it.
        int texture = BitmapFactory.decodeResource(a.getResources(), R.mipmap.sh5).getPixel(0, 0);
        int hits = 0;
        for (int y = 0; y < r.getHeight(); y++)
            for (int x = 0; x < r.getWidth(); x++)
                if (r.getPixel(x, y) == texture) hits++;
        assertTrue(hits > 50);
    }

    @Test
    public void emptyTextShowsErrorAndStays() {
        click(R.id.ivSave);
        assertEquals("Please Enter Text", e.getError().toString());
        assertFalse(a.isFinishing());
        assertNull(Act_TextEffect.resultBitmap);
    }

    @Test
    public void boldAndItalicToggleTheirStyleBits() {
        // Each click flips one style bit: bold gives BOLD, italic adds ITALIC, bold again leaves
        // ITALIC, and italic again returns to NORMAL.
        int[] want = {Typeface.BOLD, Typeface.BOLD_ITALIC, Typeface.ITALIC, Typeface.NORMAL};
        int[] ids = {R.id.bold, R.id.italic, R.id.bold, R.id.italic};
        for (int i = 0; i < 4; i++) {
            click(ids[i]);
            assertEquals(want[i], e.getTypeface().getStyle());
        }
    }

    @Test
    public void partialSelectionRecordsOneSpanPerRange() {
        e.setText("Hello world");
        e.requestFocus();
        e.setSelection(0, 5);
        // c1 then c2 on the same range leave one span, and c3 adds a second span on 6–11. c4 on
        // the whole text adds no span, so exactly two remain.
        click(R.id.c1, R.id.c2);
        e.setSelection(6, 11);
        click(R.id.c3);
        e.setSelection(0, 11);
        click(R.id.c4);
        assertEquals(2, a.textSpans.size());
        assertEquals(0, a.textSpans.get(0).start);
        assertEquals(5, a.textSpans.get(0).end);
        assertEquals(6, a.textSpans.get(1).start);
        assertEquals(11, a.textSpans.get(1).end);
    }

    /**
     * Builds one digit per panel, 1 when visible, in this order: top options, opacity, colour,
     * shader, shadow.
     */
    private String panels() {
        String s = "";
        for (View v : new View[]{a.topOptionLayout, a.opacityPanel, a.colorPanel, a.shaderPanel, a.shadowPanel})
            s += v.getVisibility() == View.VISIBLE ? "1" : "0";
        return s;
    }

    @Test
    public void tabsShowOnePanelAtATime() {
        assertEquals("00000", panels());
        // Opacity starts at full, 255.
        assertEquals(255, a.opacitySeekBar.getProgress());
        click(R.id.la_color);
        assertEquals("00100", panels());
        click(R.id.la_shader);
        assertEquals("00010", panels());
        click(R.id.la_shadow);
        assertEquals("00001", panels());
        click(R.id.la_size);
        // The size tab shows two panels, top options and opacity, and clicking it a second time
        // hides both.
        assertEquals("11000", panels());
        click(R.id.la_size);
        assertEquals("00000", panels());
    }
}
