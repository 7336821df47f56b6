/*
 * Turns the entries of PATHS into Typefaces: each numbered method loads one entry from the app's
 * assets through Typeface.createFromAsset. FontSelectListener also reads PATHS directly and stores
 * the path at the chosen spinner position next to the typeface at that same position. So PATHS
 * must stay in the order of the text screen's typeface list, or the stored path and the shown font
 * disagree.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

/** The text screen's 24 fonts, in spinner order, each loaded from its own file in assets/fonts/. */
public class FontFactory {
    /** Asset path of each font, in spinner order. */
    public static final String[] PATHS = {
            "fonts/DejaVuSans.ttf", "fonts/DejaVuSans-Bold.ttf", "fonts/DejaVuSans-Oblique.ttf",
            "fonts/DejaVuSans-BoldOblique.ttf", "fonts/DejaVuSans-ExtraLight.ttf", "fonts/DejaVuSansCondensed.ttf",
            "fonts/DejaVuSansCondensed-Bold.ttf", "fonts/DejaVuSansCondensed-Oblique.ttf", "fonts/DejaVuSansCondensed-BoldOblique.ttf",
            "fonts/DejaVuSansMono.ttf", "fonts/DejaVuSansMono-Bold.ttf", "fonts/DejaVuSansMono-Oblique.ttf",
            "fonts/DejaVuSansMono-BoldOblique.ttf", "fonts/DejaVuSerif.ttf", "fonts/DejaVuSerif-Bold.ttf",
            "fonts/DejaVuSerif-Italic.ttf", "fonts/DejaVuSerif-BoldItalic.ttf", "fonts/DejaVuSerifCondensed.ttf",
            "fonts/DejaVuSerifCondensed-Bold.ttf", "fonts/DejaVuSerifCondensed-Italic.ttf", "fonts/DejaVuSerifCondensed-BoldItalic.ttf",
            "fonts/DejaVuMathTeXGyre.ttf", "fonts/NotoSansMono-Regular.ttf", "fonts/NotoSansMono-Bold.ttf"
    };

    /**
     * Each call builds a new Typeface, with no caching. If the file is absent from assets/fonts,
     * createFromAsset throws a RuntimeException. Loads DejaVuSans, position 0.
     */
    public static Typeface firstFont(Context c) {
        return Typeface.createFromAsset(c.getAssets(), PATHS[0]);
    }

    /**
     * Position 1: bold DejaVu Sans.
     */
    public static Typeface secondFont(Context c) {
        return Typeface.createFromAsset(c.getAssets(), PATHS[1]);
    }

    /**
     * Position 2: oblique DejaVu Sans.
     */
    public static Typeface thirdFont(Context c) {
        return Typeface.createFromAsset(c.getAssets(), PATHS[2]);
    }

    /**
     * Position 3: bold oblique DejaVu Sans.
     */
    public static Typeface fourthFont(Context c) {
        return Typeface.createFromAsset(c.getAssets(), PATHS[3]);
    }

    /**
     * Position 4: extra-light DejaVu Sans.
     */
    public static Typeface fifthFont(Context c) {
        return Typeface.createFromAsset(c.getAssets(), PATHS[4]);
    }

    /**
     * Position 5: condensed DejaVu Sans.
     */
    public static Typeface sixthFont(Context c) {
        return Typeface.createFromAsset(c.getAssets(), PATHS[5]);
    }

    /**
     * Position 6: condensed bold.
     */
    public static Typeface seventhFont(Context c) {
        return Typeface.createFromAsset(c.getAssets(), PATHS[6]);
    }

    /**
     * Position 7: condensed oblique.
     */
    public static Typeface eighthFont(Context c) {
        return Typeface.createFromAsset(c.getAssets(), PATHS[7]);
    }

    /**
     * Position 8: condensed bold oblique.
     */
    public static Typeface ninthFont(Context c) {
        return Typeface.createFromAsset(c.getAssets(), PATHS[8]);
    }

    /**
     * Position 9: DejaVu Sans Mono.
     */
    public static Typeface tenthFont(Context c) {
        return Typeface.createFromAsset(c.getAssets(), PATHS[9]);
    }

    /**
     * Position 10: bold mono.
     */
    public static Typeface eleventhFont(Context c) {
        return Typeface.createFromAsset(c.getAssets(), PATHS[10]);
    }

    /**
     * Position 11: oblique mono.
     */
    public static Typeface twelfthFont(Context c) {
        return Typeface.createFromAsset(c.getAssets(), PATHS[11]);
    }

    /**
     * Position 12: bold oblique mono.
     */
    public static Typeface thirteenthFont(Context c) {
        return Typeface.createFromAsset(c.getAssets(), PATHS[12]);
    }

    /**
     * Position 13: DejaVu Serif.
     */
    public static Typeface fourteenthFont(Context c) {
        return Typeface.createFromAsset(c.getAssets(), PATHS[13]);
    }

    /**
     * Position 14: bold serif.
     */
    public static Typeface fifteenthFont(Context c) {
        return Typeface.createFromAsset(c.getAssets(), PATHS[14]);
    }

    /**
     * Position 15: italic serif.
     */
    public static Typeface sixteenthFont(Context c) {
        return Typeface.createFromAsset(c.getAssets(), PATHS[15]);
    }

    /**
     * Position 16: bold italic serif.
     */
    public static Typeface seventeenthFont(Context c) {
        return Typeface.createFromAsset(c.getAssets(), PATHS[16]);
    }

    /**
     * Position 17: condensed serif.
     */
    public static Typeface eighteenthFont(Context c) {
        return Typeface.createFromAsset(c.getAssets(), PATHS[17]);
    }

    /**
     * Position 18: condensed bold serif.
     */
    public static Typeface nineteenthFont(Context c) {
        return Typeface.createFromAsset(c.getAssets(), PATHS[18]);
    }

    /**
     * Position 19: condensed italic serif.
     */
    public static Typeface twentiethFont(Context c) {
        return Typeface.createFromAsset(c.getAssets(), PATHS[19]);
    }

    /**
     * Position 20: condensed bold italic serif.
     */
    public static Typeface twentyFirstFont(Context c) {
        return Typeface.createFromAsset(c.getAssets(), PATHS[20]);
    }

    /**
     * Position 21: DejaVuMathTeXGyre.
     */
    public static Typeface twentySecondFont(Context c) {
        return Typeface.createFromAsset(c.getAssets(), PATHS[21]);
    }

    /**
     * Position 22: Noto Sans Mono regular.
     */
    public static Typeface twentyThirdFont(Context c) {
        return Typeface.createFromAsset(c.getAssets(), PATHS[22]);
    }

    /**
     * Position 23, the last: Noto Sans Mono bold.
     */
    public static Typeface twentyFourthFont(Context c) {
        return Typeface.createFromAsset(c.getAssets(), PATHS[23]);
    }
}
