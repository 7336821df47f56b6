/*
 * Runs a text-styling screen built around one EditText. Button clicks either change the editor's
 * whole-text paint directly (typeface style, underline, strike-through, gravity, color, bitmap or
 * gradient shader) or, outside the "textclr" and "textshader" modes, store the current selection
 * as a TextSpanInfo record in one of five lists chosen by the editor's tag. onClick calls
 * addSelectionSpan first. applyShader or applyColor then rewrite every record in that tag's list
 * and rebuild spans onto a fresh copy of the text before calling setText. Saving draws the text
 * frame into a bitmap, crops it to its non-transparent pixels, puts it in the static resultBitmap
 * and finishes with RESULT_OK.
 */
package independenceday.formal.shirt.photoeditor.TextDemo_New;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Random;

import independenceday.formal.shirt.photoeditor.R;
import yuku.ambilwarna.AmbilWarnaDialog;
import unnamed.CustomTypefaceSpan;
import unnamed.FontAdapter;
import unnamed.FontFactory;
import unnamed.FontSelectListener;
import unnamed.GradientFactory;
import unnamed.OpacitySeekListener;
import unnamed.ShadowColorPickListener;
import unnamed.ShadowSeekListener;
import unnamed.ShadowSpan;
import unnamed.ShaderSpan;
import unnamed.SizeSeekListener;
import unnamed.TextChangeListener;
import unnamed.TextColorPickListener;
import unnamed.TextSpanInfo;

/**
 * One click handler serves every button and option layout registered in onCreate and dispatches on
 * the view id. The listener objects built in onCreate are given this activity, and its fields are
 * public.
 */
public class Act_TextEffect extends AppCompatActivity implements View.OnClickListener {
    public boolean ready = true;
    /**
     * Static, so the captured image is still reachable after finish(). It is written only on the
     * ivSave path. It can be null there, because cropToContent returns null when the frame has no
     * pixel with alpha above zero.
     */
    public static Bitmap resultBitmap;
    /**
     * Holds the 37 shader buttons, sh plus sh1 to sh36, looked up in onCreate. onClick tells them
     * apart by view id, not by these fields.
     */
    public Button ShaderButton,ShaderButton1,ShaderButton2,ShaderButton3,ShaderButton4,ShaderButton5,ShaderButton6,ShaderButton7,ShaderButton8,ShaderButton9,ShaderButton10,
            ShaderButton11,ShaderButton12,ShaderButton13,ShaderButton14,ShaderButton15,ShaderButton16,ShaderButton17,ShaderButton18,ShaderButton19,ShaderButton20,
            ShaderButton21,ShaderButton22,ShaderButton23,ShaderButton24,ShaderButton25,ShaderButton26,ShaderButton27,ShaderButton28,ShaderButton29,ShaderButton30,
            ShaderButton31,ShaderButton32,ShaderButton33,ShaderButton34,ShaderButton35,ShaderButton36;
    /**
     * Written by addSelectionSpan. After clamping, both are non-negative and start never exceeds
     * end. When the editor is not focused, they cover the whole text.
     */
    public int selectionEnd = 0;
    public int selectionStart = 0;
    /**
     * Compared with "textclr" in the colorpicker and c-swatch cases. Any other value sends a color
     * to the stored span records instead of the whole-text paint. This class only reads it.
     */
    public String colormode = "textclr";
    /**
     * Compared with "textshader" in every sh case. Any other value stores the shader name on the
     * span records through applyShader instead of setting the editor's paint shader.
     */
    public String shadermode = "textshader";
    /**
     * When this equals "textshadow", the sd_color dialog opens on the editor's current shadow
     * color. Otherwise it opens on the last value kept in shadowcolor.
     */
    public String shadowmode = "textshadow";
    /**
     * Starts the AmbilWarna color dialog. Each swatch case updates it after applying its color, so
     * the next dialog opens on the last swatch.
     */
    public int selectedcolor = Color.WHITE;
    /**
     * Per-tag shader names. addSelectionSpan copies the one matching the editor's tag into each
     * new record. Only text_tv uses shaderName, and text_tv1 to text_tv4 use shaderName1 to
     * shaderName4.
     */
    public String shaderName = "null";
    public String shaderName1 = "null";
    public String shaderName2 = "null";
    public String shaderName3 = "null";
    public String shaderName4 = "null";
    /**
     * Per-tag font asset paths, copied into new records by tag. An empty path makes the span
     * rebuild keep the editor's own typeface instead of loading an asset.
     */
    public String font = "";
    public String font1 = "";
    public String font2 = "";
    public String font3 = "";
    public String font4 = "";
    /**
     * Starts the shadow color dialog. It is refreshed from the editor only in "textshadow" mode.
     */
    public int shadowcolor = Color.BLACK;
    /**
     * Its tag must be one of "text_tv" or "text_tv1" to "text_tv4" for span records to be stored
     * or rebuilt. The tag is compared with equals on the returned object, so a null tag throws.
     */
    public EditText textEditor;
    public LinearLayout sizeOptionLayout, colorOptionLayout, shaderOptionLayout, shadowOptionLayout;
    public Button boldButton, italicButton, underlineButton, strikeButton, shadowColorButton, gradientButton;
    public Button alignLeftButton, alignCenterButton, alignRightButton;
    /**
     * opacitySeekBar is reset to 255 by every c-swatch case. shadowSeekBar and sizeSeekBar get
     * their starting values in onCreate.
     */
    public SeekBar opacitySeekBar, shadowSeekBar, sizeSeekBar;
    /**
     * topOptionLayout and opacityPanel open together under la_size. Each la_* case hides the other
     * panels before toggling its own, so at most one group is shown at a time.
     */
    public RelativeLayout topOptionLayout, shadowPanel, colorPanel, opacityPanel;
    public ImageView saveImage;
    public LinearLayout shaderPanel;
    /**
     * The view captured on save. Its drawn pixels, not the editor alone, make up resultBitmap.
     */
    public FrameLayout textFrame;
    /**
     * There is one span list per editor tag: textSpans for "text_tv", and textSpans1 to textSpans4
     * for "text_tv1" to "text_tv4".
     */
    public ArrayList<TextSpanInfo> textSpans = new ArrayList<>();
    public ArrayList<TextSpanInfo> textSpans1 = new ArrayList<>();
    public ArrayList<TextSpanInfo> textSpans2 = new ArrayList<>();
    public ArrayList<TextSpanInfo> textSpans3 = new ArrayList<>();
    public ArrayList<TextSpanInfo> textSpans4 = new ArrayList<>();
    public ImageView backImage;
    /**
     * Filled in onCreate with 24 typefaces in a fixed order. That same list and order are handed
     * to FontAdapter for the spinner.
     */
    public ArrayList<Typeface> typefaces;
    public Spinner fontSpinner;
    public FontAdapter fontAdapter;
    /**
     * Equals the starting progress that onCreate gives sizeSeekBar.
     */
    public int defaultTextSize = 30;
    /**
     * Rebuilt on every gradiend_color click from the editor's size at that moment, so a resized
     * editor gets a gradient that fits.
     */
    public GradientFactory gradientFactory;
    public Shader currentShader;
    /**
     * Captured just before building the gradient. Both are 0 if the editor has not been laid out
     * yet.
     */
    public int editorWidth,editorHeight;
    /**
     * Only used to choose one of the three gradients.
     */
    public Random random = new Random();


    /**
     * Draws the view at its current laid-out size into a new ARGB_8888 bitmap and trims it.
     * Bitmap.createBitmap throws IllegalArgumentException when the width or height is 0, so this
     * must run after layout. The result is null if no drawn pixel has alpha above zero.
     */
    public final Bitmap captureView(View view) {
        Canvas canvas;
        Bitmap b1 = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(b1);
        // View.draw paints the view's background as well as its children. With an opaque
        // background, the crop keeps the full frame.
        view.draw(canvas);

        return cropToContent(b1);
    }


    /**
     * Only defers to the default back handling. No setResult call is made here, so the caller sees
     * the default canceled result and resultBitmap keeps whatever it held before.
     */
    @Override
    public void onBackPressed() {
        {
            super.onBackPressed();
        }

    }

    /**
     * Stamps shname onto every stored span of the list chosen by the editor's tag, then rebuilds
     * those spans onto the editor text. The string "null" is the no-shader marker, not a Java null.
     */
    public void applyShader(String shname) {

        // Stays null when the tag matches none of the five strings or the matched list is empty.
        // In both cases no spans are rebuilt, but setText below still runs with the plain copy,
        // which strips any spans the editor had.
        ArrayList<TextSpanInfo> textSpans_up = null;
        // toString drops every existing span, so each rebuild starts clean and spans do not stack
        // across calls.
        SpannableString spannableString = new SpannableString(textEditor.getText().toString());


        if (textEditor.getTag().equals("text_tv")) {
            for (int j = 0; j < textSpans.size(); j++) {
                TextSpanInfo spanInfo1 = textSpans.get(j);
                // Records are mutated in place. The set call stores the same object back at the
                // same index.
                spanInfo1.shaderName = shname;
                textSpans.set(j, spanInfo1);
                textSpans_up = textSpans;
            }
        } else if (textEditor.getTag().equals("text_tv1")) {
            for (int j = 0; j < textSpans1.size(); j++) {
                TextSpanInfo spanInfo1 = textSpans1.get(j);
                spanInfo1.shaderName = shname;
                textSpans1.set(j, spanInfo1);
                textSpans_up = textSpans1;
            }
        } else if (textEditor.getTag().equals("text_tv2")) {
            for (int j = 0; j < textSpans2.size(); j++) {
                TextSpanInfo spanInfo1 = textSpans2.get(j);
                spanInfo1.shaderName = shname;
                textSpans2.set(j, spanInfo1);
                textSpans_up = textSpans2;
            }
        } else if (textEditor.getTag().equals("text_tv3")) {
            for (int j = 0; j < textSpans3.size(); j++) {
                TextSpanInfo spanInfo1 = textSpans3.get(j);
                spanInfo1.shaderName = shname;
                textSpans3.set(j, spanInfo1);
                textSpans_up = textSpans3;
            }
        } else if (textEditor.getTag().equals("text_tv4")) {
            for (int j = 0; j < textSpans4.size(); j++) {
                TextSpanInfo spanInfo1 = textSpans4.get(j);
                spanInfo1.shaderName = shname;
                textSpans4.set(j, spanInfo1);
                textSpans_up = textSpans4;
            }
        }

        if (textSpans_up != null) {
            for (int i = 0; i < textSpans_up.size(); i++) {
                // Records that reach past the current text are skipped but kept in the list. For
                // example, a record 2..8 on a 5-character text is ignored now and applies again
                // once the text is 8 characters or longer.
                if (textSpans_up.get(i).end <= textEditor.getText().length()) {
                    try {
                        // Records keep their size in dp because addSelectionSpan divides by
                        // density, so it is scaled back to px here. For example, 30 dp at density
                        // 2.0 gives a 60 px span. Only the size argument is set; family, style and
                        // colors are null or 0.
                        spannableString.setSpan(new TextAppearanceSpan(null, 0, (int) (textSpans_up.get(i).textSize * getResources().getDisplayMetrics().density), null, null), textSpans_up.get(i).start, textSpans_up.get(i).end, 0);
                        // The color is SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either end of the
                        // span does not take it on. The other spans use flag 0.
                        spannableString.setSpan(new ForegroundColorSpan(textSpans_up.get(i).color), textSpans_up.get(i).start, textSpans_up.get(i).end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // A record with no font path takes the editor's current typeface. Any
                        // other path is loaded from assets again on every rebuild.
                        Typeface tf = null;
                        if (textSpans_up.get(i).fontPath.equals("")) {
                            tf = textEditor.getTypeface();
                        } else {
                            // A missing or unreadable asset throws here. The catch below then
                            // skips the rest of this record's spans, while spans already set for
                            // it stay.
                            tf = Typeface.createFromAsset(getAssets(), textSpans_up.get(i).fontPath);
                        }

                        spannableString.setSpan(new CustomTypefaceSpan(tf), textSpans_up.get(i).start, textSpans_up.get(i).end, 0);
                        // The shadow values are the editor's shadow settings at the time the
                        // record was created.
                        spannableString.setSpan(new ShadowSpan(textSpans_up.get(i).shadowRadius,textSpans_up.get(i).shadowDx,textSpans_up.get(i).shadowDy,textSpans_up.get(i).shadowColor), textSpans_up.get(i).start, textSpans_up.get(i).end, 0);
                        BitmapShader sh113 = null;
                        if (!textSpans_up.get(i).shaderName.equals("null")) {
                            // The stored name is turned into a resource id at runtime through
                            // getIdentifier with the "drawable" type. The image is tiled with
                            // MIRROR on both axes.
                            sh113 = new BitmapShader(BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(textSpans_up.get(i).shaderName, "drawable", getPackageName())), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                        }

                        // A ShaderSpan is attached to every record, even when sh113 stays null for
                        // the "null" name.
                        spannableString.setSpan(new ShaderSpan(sh113), textSpans_up.get(i).start, textSpans_up.get(i).end, 0);
                        // addSelectionSpan creates records with bold, italic, underline and
                        // strikethrough all false. These four spans appear only for records whose
                        // flags were set to true after creation.
                        if (textSpans_up.get(i).bold) {
                            spannableString.setSpan(new StyleSpan(Typeface.BOLD), textSpans_up.get(i).start, textSpans_up.get(i).end, 0);
                        }
                        if (textSpans_up.get(i).italic) {
                            spannableString.setSpan(new StyleSpan(Typeface.ITALIC), textSpans_up.get(i).start, textSpans_up.get(i).end, 0);
                        }

                        if (textSpans_up.get(i).underline) {
                            spannableString.setSpan(new UnderlineSpan(), textSpans_up.get(i).start, textSpans_up.get(i).end, 0);
                        }
                        if (textSpans_up.get(i).strikethrough) {
                            spannableString.setSpan(new StrikethroughSpan(), textSpans_up.get(i).start, textSpans_up.get(i).end, 0);
                        }

                    } catch (Exception e) {
                        // A failing record is logged and the loop moves on to the next one, so one
                        // bad record does not stop the others from being styled.
                        e.printStackTrace();
                    }
                }
            }
        }


        // The builder wraps the styled string, and subSequence over its full length passes a
        // spanned CharSequence to setText. Because setText changes the text, the
        // TextChangeListener added in onCreate is notified.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder().append(spannableString);
        textEditor.setText(spannableStringBuilder.subSequence(0, spannableStringBuilder.length()));

    }

    /**
     * Sets color on every stored span for the current tag and rebuilds the spans onto the editor
     * text. The "text_tv" tag rebuilds them here; the "text_tv1" to "text_tv4" tags rebuild them
     * through applyShader("null"), as every caller has just cleared the shader to "null". In
     * every path setText runs again at the end with the same string.
     */
    public void applyColor(int color) {

        // Starts from a span-free copy, as in applyShader. This copy is what the closing setText
        // applies if no branch replaces it.
        SpannableString spannableString = new SpannableString(textEditor.getText().toString());
        if (textEditor.getTag().equals("text_tv")) {
            // An empty text_tv list skips the rebuild. The closing setText then still replaces the
            // editor text with the plain copy.
            if (textSpans.size() > 0) {
                ArrayList<TextSpanInfo> textSpans_up = null;

                for (int j = 0; j < textSpans.size(); j++) {
                    TextSpanInfo spanInfo1 = textSpans.get(j);
                    // Every record in the list gets the same color, whatever its range.
                    spanInfo1.color = color;
                    textSpans.set(j, spanInfo1);
                    textSpans_up = textSpans;
                }


                if (textSpans_up != null) {
                    for (int i = 0; i < textSpans_up.size(); i++) {
                        if (textSpans_up.get(i).end <= textEditor.getText().length()) {
                            try {
                                // This is the same per-record rebuild as in applyShader, now
                                // carrying the new color. The text size is again scaled from dp to
                                // px.
                                spannableString.setSpan(new TextAppearanceSpan(null, 0, (int) (textSpans_up.get(i).textSize * getResources().getDisplayMetrics().density), null, null), textSpans_up.get(i).start, textSpans_up.get(i).end, 0);
                                // As in applyShader, SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed
                                // at either end of the span out of the new color.
                                spannableString.setSpan(new ForegroundColorSpan(textSpans_up.get(i).color), textSpans_up.get(i).start, textSpans_up.get(i).end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                Typeface tf = null;
                                if (textSpans_up.get(i).fontPath.equals("")) {
                                    tf = textEditor.getTypeface();
                                } else {
                                    tf = Typeface.createFromAsset(getAssets(), textSpans_up.get(i).fontPath);
                                }

                                spannableString.setSpan(new CustomTypefaceSpan(tf), textSpans_up.get(i).start, textSpans_up.get(i).end, 0);
                                spannableString.setSpan(new ShadowSpan(textSpans_up.get(i).shadowRadius,textSpans_up.get(i).shadowDx,textSpans_up.get(i).shadowDy,textSpans_up.get(i).shadowColor), textSpans_up.get(i).start, textSpans_up.get(i).end, 0);
                                BitmapShader sh113 = null;
                                if (!textSpans_up.get(i).shaderName.equals("null")) {
                                    // The shader is resolved by name here too, so a record's
                                    // earlier shader survives a color change only on this text_tv
                                    // path.
                                    sh113 = new BitmapShader(BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(textSpans_up.get(i).shaderName, "drawable", getPackageName())), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                                }

                                spannableString.setSpan(new ShaderSpan(sh113), textSpans_up.get(i).start, textSpans_up.get(i).end, 0);
                                if (textSpans_up.get(i).bold) {
                                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), textSpans_up.get(i).start, textSpans_up.get(i).end, 0);
                                }
                                if (textSpans_up.get(i).italic) {
                                    spannableString.setSpan(new StyleSpan(Typeface.ITALIC), textSpans_up.get(i).start, textSpans_up.get(i).end, 0);
                                }

                                if (textSpans_up.get(i).underline) {
                                    spannableString.setSpan(new UnderlineSpan(), textSpans_up.get(i).start, textSpans_up.get(i).end, 0);
                                }
                                if (textSpans_up.get(i).strikethrough) {
                                    spannableString.setSpan(new StrikethroughSpan(), textSpans_up.get(i).start, textSpans_up.get(i).end, 0);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }


                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder().append(spannableString);
                // The closing setText after this branch applies spannableString again, so the
                // spans built here reach the editor twice.
                textEditor.setText(spannableStringBuilder.subSequence(0, spannableStringBuilder.length()));
            }
        } else if (textEditor.getTag().equals("text_tv1")) {
            // Unlike text_tv2 to text_tv4, this tag does nothing at all when its list is empty.
            if (textSpans1.size() > 0) {

                for (int j = 0; j < textSpans1.size(); j++) {
                    TextSpanInfo spanInfo1 = textSpans1.get(j);
                    spanInfo1.color = color;
                    textSpans1.set(j, spanInfo1);
                }
                // applyShader also writes "null" over every record's shader name before it
                // rebuilds. A color change on these tags therefore always clears the stored
                // shaders.
                applyShader("null");
                // This copies the editor's now-spanned text, not toString, so the spans
                // applyShader just set survive the two setText calls that follow.
                spannableString = new SpannableString(textEditor.getText());

                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder().append(spannableString);
                textEditor.setText(spannableStringBuilder.subSequence(0, spannableStringBuilder.length()));
            }
        } else {
            // These tags have no empty-list guard. With no records, applyShader leaves the editor
            // text unspanned.
            if (textEditor.getTag().equals("text_tv2")) {

                for (int j = 0; j < textSpans2.size(); j++) {
                    TextSpanInfo spanInfo1 = textSpans2.get(j);
                    spanInfo1.color = color;
                    textSpans2.set(j, spanInfo1);
                }

            } else if (textEditor.getTag().equals("text_tv3")) {

                for (int j = 0; j < textSpans3.size(); j++) {
                    TextSpanInfo spanInfo1 = textSpans3.get(j);
                    spanInfo1.color = color;
                    textSpans3.set(j, spanInfo1);
                }


            } else if (textEditor.getTag().equals("text_tv4")) {

                for (int j = 0; j < textSpans4.size(); j++) {
                    TextSpanInfo spanInfo1 = textSpans4.get(j);
                    spanInfo1.color = color;
                    textSpans4.set(j, spanInfo1);
                }

            }
            // Any tag that is not "text_tv" or "text_tv1" reaches this call, including an
            // unmatched tag. For an unmatched tag, applyShader finds no list and resets to plain
            // text.
            applyShader("null");
            spannableString = new SpannableString(textEditor.getText());

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder().append(spannableString);
            textEditor.setText(spannableStringBuilder.subSequence(0, spannableStringBuilder.length()));
        }

        // This runs on every path, so an unmatched tag ends with the editor reset to an unspanned
        // copy of its text.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder().append(spannableString);
        textEditor.setText(spannableStringBuilder.subSequence(0, spannableStringBuilder.length()));
    }

    @SuppressLint({"WrongConstant", "NewApi"})
    @Override
    public void onClick(View v) {
        // Only the colorpicker case fills this, to read the first stored color for the current
        // tag.
        ArrayList<TextSpanInfo> textSpans_up = null;
        switch (v.getId()) {

            case R.id.bold:

                // Bold toggles as follows: BOLD goes to NORMAL, BOLD_ITALIC goes to ITALIC (reset
                // to normal, then re-add italic), and NORMAL or ITALIC gain BOLD.
                if (textEditor.getTypeface().getStyle() == Typeface.BOLD) {
                    // Typeface.create with NORMAL gives the plain variant of the current family,
                    // and NORMAL is passed again so setTypeface adds no fake bold or skew.
                    textEditor.setTypeface(Typeface.create(textEditor.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
                } else if (textEditor.getTypeface().getStyle() == Typeface.BOLD_ITALIC) {
                    textEditor.setTypeface(Typeface.create(textEditor.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
                    // After the reset the style is NORMAL, so OR-ing in ITALIC leaves exactly
                    // ITALIC. For example, BOLD_ITALIC (3) becomes NORMAL (0) and then ITALIC (2).
                    textEditor.setTypeface(textEditor.getTypeface(), textEditor.getTypeface().getStyle() | Typeface.ITALIC);
                } else {
                    // setTypeface with a style asks for that style. If the typeface has no such
                    // variant, TextView imitates it with fake bold or text skew.
                    textEditor.setTypeface(textEditor.getTypeface(), textEditor.getTypeface().getStyle() | Typeface.BOLD);
                }

                // Bold glyphs can be wider, so the view is re-measured as well as redrawn.
                textEditor.invalidate();
                textEditor.requestLayout();
                break;

            case R.id.colorpicker:
                // The selection is recorded before the dialog opens, so a partly selected range
                // already has a record for the chosen color to land on.
                addSelectionSpan();

                if (colormode.equals("textclr")) {
                    // In whole-text mode the dialog opens on the editor's current color. Otherwise
                    // it opens on the first stored record's color, and an empty list keeps the
                    // previous selectedcolor.
                    selectedcolor = textEditor.getCurrentTextColor();
                } else {
                    if (textEditor.getTag().equals("text_tv")) {
                        textSpans_up = textSpans;
                    } else if (textEditor.getTag().equals("text_tv1")) {
                        textSpans_up = textSpans1;
                    } else if (textEditor.getTag().equals("text_tv2")) {
                        textSpans_up = textSpans2;
                    } else if (textEditor.getTag().equals("text_tv3")) {
                        textSpans_up = textSpans3;
                    } else if (textEditor.getTag().equals("text_tv4")) {
                        textSpans_up = textSpans4;
                    }
                    if (textSpans_up.size() > 0) {
                        selectedcolor = textSpans_up.get(0).color;
                    }
                }

                // The false argument opens the AmbilWarna dialog without an alpha slider. The
                // chosen color is handed to the TextColorPickListener built with this activity.
                AmbilWarnaDialog colorDialog = new AmbilWarnaDialog(Act_TextEffect.this, selectedcolor, false, new TextColorPickListener(this));
                colorDialog.show();
                break;

            case R.id.gradiend_color:
                // The gradient is sized to the editor as it is now. A later resize needs another
                // click to refit it.
                editorWidth = textEditor.getWidth();
                editorHeight = textEditor.getHeight();
                Point point = new Point(editorWidth,editorHeight);
                gradientFactory = new GradientFactory(this,point);
                // nextInt(3) returns 0, 1 or 2 with equal chance. For example, 2 picks the third
                // gradient.
                int randomColor = random.nextInt(3);
                if(randomColor==0){
                    currentShader = gradientFactory.firstGradient();
                } else if (randomColor==1) {
                    currentShader = gradientFactory.secondGradient();
                } else {
                    currentShader = gradientFactory.thirdGradient();
                }
                // The gradient path always applies to the whole text. It skips addSelectionSpan
                // and shadermode, and replaces whatever shader the paint held.
                textEditor.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                textEditor.getPaint().setShader(currentShader);
                break;

            case R.id.italic:

                // Italic mirrors the bold toggle: ITALIC goes to NORMAL, BOLD_ITALIC goes to BOLD,
                // and NORMAL or BOLD gain ITALIC.
                if (textEditor.getTypeface().getStyle() == Typeface.ITALIC) {
                    // Same reset pattern as bold: the plain variant of the family with no
                    // synthetic style.
                    textEditor.setTypeface(Typeface.create(textEditor.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
                } else if (textEditor.getTypeface().getStyle() == Typeface.BOLD_ITALIC) {
                    textEditor.setTypeface(Typeface.create(textEditor.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
                    // After the reset, OR-ing in BOLD leaves exactly BOLD. For example,
                    // BOLD_ITALIC (3) becomes NORMAL (0) and then BOLD (1).
                    textEditor.setTypeface(textEditor.getTypeface(), textEditor.getTypeface().getStyle() | Typeface.BOLD);
                } else {
                    textEditor.setTypeface(textEditor.getTypeface(), textEditor.getTypeface().getStyle() | Typeface.ITALIC);
                }


                break;


            case R.id.ivSave:

                // Composing text, focus and the cursor are cleared before capture, so the saved
                // image shows neither a cursor nor an input-method underline.
                textEditor.clearComposingText();
                textEditor.clearFocus();
                textEditor.setCursorVisible(false);

                // With empty text the editor shows an error and the activity stays open. No bitmap
                // is captured.
                if (textEditor.getText().toString().isEmpty()) {
                    textEditor.setError("Please Enter Text");
                } else {
                    // The whole frame is captured, so anything else drawn inside textFrame is part
                    // of the image.
                    resultBitmap = captureView(textFrame);
                    setResult(RESULT_OK);
                    finish();
                }

                break;


            case R.id.underline:


                // The paint flags act on all of the text, not on a selection. The test checks the
                // single flag bit and clears or sets only that bit, leaving the other paint flags
                // as they were.
                if ((textEditor.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) == Paint.UNDERLINE_TEXT_FLAG) {
                    textEditor.setPaintFlags(textEditor.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));

                } else {
                    textEditor.setPaintFlags(textEditor.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                }


                break;

            case R.id.sd_color:
                if (shadowmode.equals("textshadow")) {
                    // In any other shadow mode, the last shadowcolor is kept as the dialog's
                    // start.
                    shadowcolor = textEditor.getShadowColor();
                }
                AmbilWarnaDialog shadowColorDialog = new AmbilWarnaDialog(Act_TextEffect.this, shadowcolor, false, new ShadowColorPickListener(this));
                shadowColorDialog.show();

                break;

            case R.id.strike:


                // Same single-bit toggle as underline, using STRIKE_THRU_TEXT_FLAG.
                if ((textEditor.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) == Paint.STRIKE_THRU_TEXT_FLAG) {
                    textEditor.setPaintFlags(textEditor.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));

                } else {
                    textEditor.setPaintFlags(textEditor.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }


                break;

            case R.id.g1:
                // setGravity replaces the whole gravity. TextView adds TOP when no vertical bits
                // are given, so each alignment button also resets the vertical placement to the
                // top.
                textEditor.setGravity(Gravity.LEFT);
                break;

            case R.id.g2:
                textEditor.setGravity(Gravity.CENTER_HORIZONTAL);
                break;

            case R.id.g3:
                textEditor.setGravity(Gravity.RIGHT);
                break;

            case R.id.la_size:
                // opacityPanel is first set visible and then set again by the toggle. In effect,
                // the top options and the opacity panel open or close together, and the other
                // three panels always close.
                colorPanel.setVisibility(View.GONE);
                opacityPanel.setVisibility(View.VISIBLE);
                shaderPanel.setVisibility(View.GONE);
                shadowPanel.setVisibility(View.GONE);
                if (topOptionLayout.getVisibility() == View.VISIBLE) {
                    topOptionLayout.setVisibility(View.GONE);
                    opacityPanel.setVisibility(View.GONE);
                } else {
                    topOptionLayout.setVisibility(View.VISIBLE);
                    opacityPanel.setVisibility(View.VISIBLE);
                }

                break;

            case R.id.la_color:
                // Opening the color panel closes the size and opacity group and the other panels.
                // A second click only closes the color panel.
                topOptionLayout.setVisibility(View.GONE);
                opacityPanel.setVisibility(View.GONE);
                shaderPanel.setVisibility(View.GONE);
                shadowPanel.setVisibility(View.GONE);
                if (colorPanel.getVisibility() == View.VISIBLE) {
                    colorPanel.setVisibility(View.GONE);
                } else {
                    colorPanel.setVisibility(View.VISIBLE);
                }

                break;

            case R.id.la_shader:
                // Same exclusive toggle, for the shader panel.
                opacityPanel.setVisibility(View.GONE);
                topOptionLayout.setVisibility(View.GONE);
                colorPanel.setVisibility(View.GONE);
                shadowPanel.setVisibility(View.GONE);
                if (shaderPanel.getVisibility() == View.VISIBLE) {
                    shaderPanel.setVisibility(View.GONE);
                } else {
                    shaderPanel.setVisibility(View.VISIBLE);
                }

                break;

            case R.id.la_shadow:
                // Same exclusive toggle, for the shadow panel.
                opacityPanel.setVisibility(View.GONE);
                topOptionLayout.setVisibility(View.GONE);
                colorPanel.setVisibility(View.GONE);
                shaderPanel.setVisibility(View.GONE);
                if (shadowPanel.getVisibility() == View.VISIBLE) {
                    shadowPanel.setVisibility(View.GONE);
                } else {
                    shadowPanel.setVisibility(View.VISIBLE);
                }

                break;

            case R.id.sh:
                // Removes the shader. In text mode the paint shader becomes null. Otherwise every
                // stored record for the tag gets the "null" name and is rebuilt.
                addSelectionSpan();

                if (shadermode.equals("textshader")) {
                    textEditor.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textEditor.getPaint().setShader(null);
                    textEditor.invalidate();
                    textEditor.requestLayout();
                } else {
                    applyShader("null");
                }
                break;

            case R.id.sh1:
                // Each sh case follows this pattern: decode its mipmap image into a mirrored
                // BitmapShader and record the selection. Then either set the shader on the
                // whole-text paint, or hand the image's name to applyShader, which looks the image
                // up again by that name.
                BitmapShader sh1 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.mipmap.sh1), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                addSelectionSpan();

                if (shadermode.equals("textshader")) {
                    // A software layer is set before the shader is attached. Every shader case
                    // repeats this, as does the gradient case.
                    textEditor.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textEditor.getPaint().setShader(sh1);
                    textEditor.invalidate();
                    textEditor.requestLayout();
                } else {
                    applyShader("sh1");
                }
                break;

            // The cases appear in string order of their names, so sh10 to sh19 come between sh1
            // and sh2.
            case R.id.sh10:
                BitmapShader sh10 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.mipmap.sh10), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                addSelectionSpan();

                if (shadermode.equals("textshader")) {
                    textEditor.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textEditor.getPaint().setShader(sh10);
                    textEditor.invalidate();
                    textEditor.requestLayout();
                } else {
                    applyShader("sh10");
                }
                break;

            case R.id.sh11:

                BitmapShader sh11 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.mipmap.sh11), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                addSelectionSpan();

                if (shadermode.equals("textshader")) {
                    textEditor.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textEditor.getPaint().setShader(sh11);
                    textEditor.invalidate();
                    textEditor.requestLayout();
                } else {
                    applyShader("sh11");
                }

                break;

            case R.id.sh12:

                BitmapShader sh12 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.mipmap.sh12), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                addSelectionSpan();

                if (shadermode.equals("textshader")) {
                    textEditor.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textEditor.getPaint().setShader(sh12);
                    textEditor.invalidate();
                    textEditor.requestLayout();
                } else {
                    applyShader("sh12");
                }

                break;

            case R.id.sh13:
                BitmapShader sh13 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.mipmap.sh13), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                addSelectionSpan();

                if (shadermode.equals("textshader")) {
                    textEditor.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textEditor.getPaint().setShader(sh13);
                    textEditor.invalidate();
                    textEditor.requestLayout();
                } else {
                    applyShader("sh13");
                }

                break;

            case R.id.sh14:
                BitmapShader sh14 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.mipmap.sh14), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                addSelectionSpan();

                if (shadermode.equals("textshader")) {
                    textEditor.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textEditor.getPaint().setShader(sh14);
                    textEditor.invalidate();
                    textEditor.requestLayout();
                } else {
                    applyShader("sh14");
                }

                break;

            case R.id.sh15:
                BitmapShader sh15 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.mipmap.sh15), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                addSelectionSpan();

                if (shadermode.equals("textshader")) {
                    textEditor.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textEditor.getPaint().setShader(sh15);
                    textEditor.invalidate();
                    textEditor.requestLayout();
                } else {
                    applyShader("sh15");
                }

                break;

            case R.id.sh16:

                BitmapShader sh16 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.mipmap.sh16), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                addSelectionSpan();

                if (shadermode.equals("textshader")) {
                    textEditor.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textEditor.getPaint().setShader(sh16);
                    textEditor.invalidate();
                    textEditor.requestLayout();
                } else {
                    applyShader("sh16");
                }

                break;

            case R.id.sh17:
                addSelectionSpan();

                // Here the selection is recorded before the image is decoded. Decoding touches no
                // editor state, so the order does not change the result.
                BitmapShader sh17 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.mipmap.sh17), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                if (shadermode.equals("textshader")) {
                    textEditor.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textEditor.getPaint().setShader(sh17);
                    textEditor.invalidate();
                    textEditor.requestLayout();
                } else {
                    applyShader("sh17");
                }

                break;

            case R.id.sh18:
                addSelectionSpan();

                BitmapShader sh18 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.mipmap.sh18), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                if (shadermode.equals("textshader")) {
                    textEditor.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textEditor.getPaint().setShader(sh18);
                    textEditor.invalidate();
                    textEditor.requestLayout();
                } else {
                    applyShader("sh18");
                }

                break;

            case R.id.sh19:
                addSelectionSpan();

                BitmapShader sh19 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.mipmap.sh19), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                if (shadermode.equals("textshader")) {
                    textEditor.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textEditor.getPaint().setShader(sh19);
                    textEditor.invalidate();
                    textEditor.requestLayout();
                } else {
                    applyShader("sh19");
                }

                break;

            case R.id.sh2:
                addSelectionSpan();

                BitmapShader sh2 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.mipmap.sh2), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                if (shadermode.equals("textshader")) {
                    textEditor.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textEditor.getPaint().setShader(sh2);
                    textEditor.invalidate();
                    textEditor.requestLayout();
                } else {
                    applyShader("sh2");
                }

                break;
            case R.id.sh20:
                addSelectionSpan();

                BitmapShader sh20 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.mipmap.sh20), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                if (shadermode.equals("textshader")) {
                    textEditor.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textEditor.getPaint().setShader(sh20);
                    textEditor.invalidate();
                    textEditor.requestLayout();
                } else {
                    applyShader("sh20");
                }

                break;
            case R.id.sh21:
                addSelectionSpan();

                BitmapShader sh21 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.mipmap.sh21), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                if (shadermode.equals("textshader")) {
                    textEditor.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textEditor.getPaint().setShader(sh21);
                    textEditor.invalidate();
                    textEditor.requestLayout();
                } else {
                    applyShader("sh21");
                }

                break;
            case R.id.sh22:
                addSelectionSpan();

                BitmapShader sh22 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.mipmap.sh22), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                if (shadermode.equals("textshader")) {
                    textEditor.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textEditor.getPaint().setShader(sh22);
                    textEditor.invalidate();
                    textEditor.requestLayout();
                } else {
                    applyShader("sh22");
                }
                break;
            case R.id.sh23:
                addSelectionSpan();

                BitmapShader sh23 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.mipmap.sh23), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                if (shadermode.equals("textshader")) {
                    textEditor.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textEditor.getPaint().setShader(sh23);
                    textEditor.invalidate();
                    textEditor.requestLayout();
                } else {
                    applyShader("sh23");
                }

                break;
            case R.id.sh24:
                addSelectionSpan();

                BitmapShader sh24 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.mipmap.sh24), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                if (shadermode.equals("textshader")) {
                    textEditor.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textEditor.getPaint().setShader(sh24);
                    textEditor.invalidate();
                    textEditor.requestLayout();
                } else {
                    applyShader("sh24");
                }

                break;
            case R.id.sh25:

                addSelectionSpan();

                BitmapShader sh25 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.mipmap.sh25), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                if (shadermode.equals("textshader")) {
                    textEditor.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textEditor.getPaint().setShader(sh25);
                    textEditor.invalidate();
                    textEditor.requestLayout();
                } else {
                    applyShader("sh25");
                }

                break;

            case R.id.sh26:
                addSelectionSpan();

                BitmapShader sh26 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.mipmap.sh26), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                if (shadermode.equals("textshader")) {
                    textEditor.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textEditor.getPaint().setShader(sh26);
                    textEditor.invalidate();
                    textEditor.requestLayout();
                } else {
                    applyShader("sh26");
                }

                break;
            case R.id.sh27:

                addSelectionSpan();

                BitmapShader sh27 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.mipmap.sh27), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                if (shadermode.equals("textshader")) {
                    textEditor.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textEditor.getPaint().setShader(sh27);
                    textEditor.invalidate();
                    textEditor.requestLayout();
                } else {
                    applyShader("sh27");
                }

                break;
            case R.id.sh28:
                addSelectionSpan();

                BitmapShader sh28 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.mipmap.sh28), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                if (shadermode.equals("textshader")) {
                    textEditor.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textEditor.getPaint().setShader(sh28);
                    textEditor.invalidate();
                    textEditor.requestLayout();
                } else {
                    applyShader("sh28");
                }

                break;
            case R.id.sh29:

                addSelectionSpan();

                BitmapShader sh29 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.mipmap.sh29), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                if (shadermode.equals("textshader")) {
                    textEditor.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textEditor.getPaint().setShader(sh29);
                    textEditor.invalidate();
                    textEditor.requestLayout();
                } else {
                    applyShader("sh29");
                }

                break;
            case R.id.sh3:

                addSelectionSpan();

                // The local for the sh3 image is named sh113, while the name passed to applyShader
                // is still "sh3".
                BitmapShader sh113 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.mipmap.sh3), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                if (shadermode.equals("textshader")) {
                    textEditor.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textEditor.getPaint().setShader(sh113);
                    textEditor.invalidate();
                    textEditor.requestLayout();
                } else {
                    applyShader("sh3");
                }

                break;

            case R.id.sh30:

                addSelectionSpan();

                BitmapShader sh30 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.mipmap.sh30), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                if (shadermode.equals("textshader")) {
                    textEditor.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textEditor.getPaint().setShader(sh30);
                    textEditor.invalidate();
                    textEditor.requestLayout();
                } else {
                    applyShader("sh30");
                }

                break;

            case R.id.sh31:

                addSelectionSpan();

                BitmapShader sh31 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.mipmap.sh31), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                if (shadermode.equals("textshader")) {
                    textEditor.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textEditor.getPaint().setShader(sh31);
                    textEditor.invalidate();
                    textEditor.requestLayout();
                } else {
                    applyShader("sh31");
                }

                break;

            case R.id.sh32:

                addSelectionSpan();

                BitmapShader sh32 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.mipmap.sh32), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                if (shadermode.equals("textshader")) {
                    textEditor.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textEditor.getPaint().setShader(sh32);
                    textEditor.invalidate();
                    textEditor.requestLayout();
                } else {
                    applyShader("sh32");
                }

                break;

            case R.id.sh33:

                addSelectionSpan();

                BitmapShader sh33 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.mipmap.sh33), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                if (shadermode.equals("textshader")) {
                    textEditor.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textEditor.getPaint().setShader(sh33);
                    textEditor.invalidate();
                    textEditor.requestLayout();
                } else {
                    applyShader("sh33");
                }

                break;

            case R.id.sh34:
                addSelectionSpan();

                BitmapShader sh34 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.mipmap.sh34), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                if (shadermode.equals("textshader")) {
                    textEditor.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textEditor.getPaint().setShader(sh34);
                    textEditor.invalidate();
                    textEditor.requestLayout();
                } else {
                    applyShader("sh34");
                }

                break;

            case R.id.sh35:

                addSelectionSpan();

                BitmapShader sh35 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.mipmap.sh35), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                if (shadermode.equals("textshader")) {
                    textEditor.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textEditor.getPaint().setShader(sh35);
                    textEditor.invalidate();
                    textEditor.requestLayout();
                } else {
                    applyShader("sh35");
                }

                break;

            case R.id.sh36:
                addSelectionSpan();

                BitmapShader sh36 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.mipmap.sh36), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                if (shadermode.equals("textshader")) {
                    textEditor.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textEditor.getPaint().setShader(sh36);
                    textEditor.invalidate();
                    textEditor.requestLayout();
                } else {
                    applyShader("sh36");
                }

                break;
            case R.id.sh4:
                // The sh4 to sh9 cases decode first and then record the selection, as sh1 does.
                BitmapShader sh4 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.mipmap.sh4), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);

                addSelectionSpan();

                if (shadermode.equals("textshader")) {
                    textEditor.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textEditor.getPaint().setShader(sh4);
                    textEditor.invalidate();
                    textEditor.requestLayout();

                } else {
                    applyShader("sh4");

                }
                break;

            case R.id.sh5:

                BitmapShader sh5 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.mipmap.sh5), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);

                addSelectionSpan();
                if (shadermode.equals("textshader")) {
                    textEditor.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                    textEditor.getPaint().setShader(sh5);
                    textEditor.invalidate();
                    textEditor.requestLayout();
                } else {
                    applyShader("sh5");
                }

                break;


            case R.id.sh6:

                BitmapShader sh6 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.mipmap.sh6), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);

                addSelectionSpan();
                if (shadermode.equals("textshader")) {
                    textEditor.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textEditor.getPaint().setShader(sh6);
                    textEditor.invalidate();
                    textEditor.requestLayout();
                } else {
                    applyShader("sh6");
                }

                break;

            case R.id.sh7:

                BitmapShader sh7 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.mipmap.sh7), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);

                addSelectionSpan();
                if (shadermode.equals("textshader")) {
                    textEditor.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textEditor.getPaint().setShader(sh7);
                    textEditor.invalidate();
                    textEditor.requestLayout();
                } else {
                    applyShader("sh7");
                }

                break;

            case R.id.sh8:

                BitmapShader sh8 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.mipmap.sh8), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);

                addSelectionSpan();
                if (shadermode.equals("textshader")) {
                    textEditor.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textEditor.getPaint().setShader(sh8);
                    textEditor.invalidate();
                    textEditor.requestLayout();
                } else {
                    applyShader("sh8");
                }

                break;

            case R.id.sh9:
                BitmapShader sh9 = new BitmapShader(BitmapFactory.decodeResource(getResources(), R.mipmap.sh9), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                addSelectionSpan();
                if (shadermode.equals("textshader")) {
                    textEditor.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textEditor.getPaint().setShader(sh9);
                    textEditor.invalidate();
                    textEditor.requestLayout();
                } else {
                    applyShader("sh9");
                }

                break;

            case R.id.c1:
                // Every swatch records the selection, then resets the opacity bar to its top value
                // of 255. setProgress notifies the OpacitySeekListener only when the progress
                // actually changes.
                addSelectionSpan();
                opacitySeekBar.setProgress(255);
                if (colormode.equals("textclr")) {
                    // The paint shader is cleared first, so the new solid color is not hidden
                    // behind an earlier gradient or image shader.
                    textEditor.getPaint().setShader(null);
                    textEditor.postInvalidate();
                    textEditor.requestLayout();
                    textEditor.setTextColor(Color.RED);
                    selectedcolor = Color.RED;
                } else {
                    // In span mode the shader names are cleared and the color is applied. For
                    // text_tv1 to text_tv4, applyColor clears the names again inside its own
                    // rebuild.
                    applyShader("null");
                    applyColor(Color.RED);
                    selectedcolor = Color.RED;

                }


                break;

            case R.id.c2:
                addSelectionSpan();
                opacitySeekBar.setProgress(255);
                if (colormode.equals("textclr")) {
                    textEditor.getPaint().setShader(null);
                    textEditor.postInvalidate();
                    textEditor.requestLayout();
                    textEditor.setTextColor(Color.GREEN);
                    selectedcolor = Color.GREEN;
                } else {
                    applyShader("null");
                    applyColor(Color.GREEN);
                    selectedcolor = Color.GREEN;

                }
                break;

            case R.id.c3:
                addSelectionSpan();
                opacitySeekBar.setProgress(255);
                if (colormode.equals("textclr")) {
                    textEditor.getPaint().setShader(null);
                    textEditor.postInvalidate();
                    textEditor.requestLayout();
                    textEditor.setTextColor(Color.BLUE);
                    selectedcolor = Color.BLUE;
                } else {
                    applyShader("null");
                    applyColor(Color.BLUE);
                    selectedcolor = Color.BLUE;

                }
                break;

            case R.id.c4:
                addSelectionSpan();
                opacitySeekBar.setProgress(255);
                if (colormode.equals("textclr")) {
                    textEditor.getPaint().setShader(null);
                    textEditor.postInvalidate();
                    textEditor.requestLayout();
                    textEditor.setTextColor(Color.YELLOW);
                    selectedcolor = Color.YELLOW;
                } else {
                    applyShader("null");
                    applyColor(Color.YELLOW);
                    selectedcolor = Color.YELLOW;

                }


                break;

            case R.id.c5:
                addSelectionSpan();
                opacitySeekBar.setProgress(255);
                if (colormode.equals("textclr")) {
                    textEditor.getPaint().setShader(null);
                    textEditor.postInvalidate();
                    textEditor.requestLayout();
                    textEditor.setTextColor(Color.WHITE);
                    selectedcolor = Color.WHITE;
                } else {
                    applyShader("null");
                    applyColor(Color.WHITE);
                    selectedcolor = Color.WHITE;

                }


                break;

            case R.id.c6:
                addSelectionSpan();
                opacitySeekBar.setProgress(255);
                if (colormode.equals("textclr")) {
                    textEditor.getPaint().setShader(null);
                    textEditor.postInvalidate();
                    textEditor.requestLayout();
                    textEditor.setTextColor(Color.BLACK);
                    selectedcolor = Color.BLACK;
                } else {
                    applyShader("null");
                    applyColor(Color.BLACK);
                    selectedcolor = Color.BLACK;

                }


                break;

            case R.id.c11:
                addSelectionSpan();
                opacitySeekBar.setProgress(255);
                if (colormode.equals("textclr")) {
                    textEditor.getPaint().setShader(null);
                    textEditor.postInvalidate();
                    textEditor.requestLayout();
                    // A packed color int, used the same way as the named Color constants in the
                    // earlier cases.
                    int color1 = -1702802;
                    textEditor.setTextColor(color1);
                    selectedcolor = color1;
                } else {
                    applyShader("null");
                    // The same value is repeated in the span branch, so both modes apply the same
                    // color.
                    int color1 = -1702802;
                    applyColor(color1);
                    selectedcolor = color1;

                }
                break;


            case R.id.c12:
                addSelectionSpan();
                opacitySeekBar.setProgress(255);
                if (colormode.equals("textclr")) {
                    textEditor.getPaint().setShader(null);
                    textEditor.postInvalidate();
                    textEditor.requestLayout();
                    int color1 = -223198;
                    textEditor.setTextColor(color1);
                    selectedcolor = color1;
                } else {
                    applyShader("null");
                    int color1 = -223198;
                    applyColor(color1);
                    selectedcolor = color1;

                }
                break;

            case R.id.c13:
                addSelectionSpan();
                opacitySeekBar.setProgress(255);
                if (colormode.equals("textclr")) {
                    textEditor.getPaint().setShader(null);
                    textEditor.postInvalidate();
                    textEditor.requestLayout();
                    int color1 = -5366888;
                    textEditor.setTextColor(color1);
                    selectedcolor = color1;
                } else {
                    applyShader("null");
                    int color1 = -5366888;
                    applyColor(color1);
                    selectedcolor = color1;

                }

                break;


            case R.id.c14:
                addSelectionSpan();
                opacitySeekBar.setProgress(255);
                if (colormode.equals("textclr")) {
                    textEditor.getPaint().setShader(null);
                    textEditor.postInvalidate();
                    textEditor.requestLayout();
                    int color1 = -16238219;
                    textEditor.setTextColor(color1);
                    selectedcolor = color1;
                } else {
                    applyShader("null");
                    int color1 = -16238219;
                    applyColor(color1);
                    selectedcolor = color1;

                }
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, or every lookup returns null.
        setContentView(R.layout.activity_text_effect);


        textEditor = findViewById(R.id.texteffect_tabtxt_demo);
        // The watcher is attached before any spans are applied, so it sees every later setText
        // from applyShader and applyColor.
        textEditor.addTextChangedListener(new TextChangeListener(this));
        alignLeftButton = findViewById(R.id.g1);
        alignLeftButton.setOnClickListener(this);
        alignCenterButton = findViewById(R.id.g2);
        alignCenterButton.setOnClickListener(this);
        alignRightButton = findViewById(R.id.g3);
        alignRightButton.setOnClickListener(this);
        boldButton = findViewById(R.id.bold);
        boldButton.setOnClickListener(this);
        italicButton = findViewById(R.id.italic);
        italicButton.setOnClickListener(this);
        underlineButton = findViewById(R.id.underline);
        underlineButton.setOnClickListener(this);
        strikeButton = findViewById(R.id.strike);
        strikeButton.setOnClickListener(this);
        opacitySeekBar = findViewById(R.id.opacity_seek);
        backImage = findViewById(R.id.ivBack);
        // The back icon goes through the same path as the system back key, so it also finishes
        // without a result.
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Registered right after lookup. The c-swatch cases reset this bar, and a reset that
        // changes the value reaches this listener.
        opacitySeekBar.setOnSeekBarChangeListener(new OpacitySeekListener(this));
        sizeOptionLayout = findViewById(R.id.la_size);
        sizeOptionLayout.setOnClickListener(this);
        colorOptionLayout = findViewById(R.id.la_color);
        colorOptionLayout.setOnClickListener(this);
        shaderOptionLayout = findViewById(R.id.la_shader);
        shaderOptionLayout.setOnClickListener(this);
        shadowOptionLayout = findViewById(R.id.la_shadow);
        shadowOptionLayout.setOnClickListener(this);
        topOptionLayout = findViewById(R.id.top_option);
        shadowPanel = findViewById(R.id.shadow_rel);
        colorPanel = findViewById(R.id.color_rel);
        opacityPanel = findViewById(R.id.opacity_rel);
        shaderPanel = findViewById(R.id.shader_rel);
        textFrame = findViewById(R.id.FLText);

        // The order added here is the order the spinner shows and the order the FontAdapter
        // receives.
        typefaces = new ArrayList<>();
        typefaces.add(FontFactory.firstFont(getApplicationContext()));
        typefaces.add(FontFactory.secondFont(getApplicationContext()));
        typefaces.add(FontFactory.thirdFont(getApplicationContext()));
        typefaces.add(FontFactory.fourthFont(getApplicationContext()));
        typefaces.add(FontFactory.fifthFont(getApplicationContext()));
        typefaces.add(FontFactory.sixthFont(getApplicationContext()));
        typefaces.add(FontFactory.seventhFont(getApplicationContext()));
        typefaces.add(FontFactory.eighthFont(getApplicationContext()));
        typefaces.add(FontFactory.ninthFont(getApplicationContext()));
        typefaces.add(FontFactory.tenthFont(getApplicationContext()));
        typefaces.add(FontFactory.eleventhFont(getApplicationContext()));
        typefaces.add(FontFactory.twelfthFont(getApplicationContext()));
        typefaces.add(FontFactory.thirteenthFont(getApplicationContext()));
        typefaces.add(FontFactory.fourteenthFont(getApplicationContext()));
        typefaces.add(FontFactory.fifteenthFont(getApplicationContext()));
        typefaces.add(FontFactory.sixteenthFont(getApplicationContext()));
        typefaces.add(FontFactory.seventeenthFont(getApplicationContext()));
        typefaces.add(FontFactory.eighteenthFont(getApplicationContext()));
        typefaces.add(FontFactory.nineteenthFont(getApplicationContext()));
        typefaces.add(FontFactory.twentiethFont(getApplicationContext()));
        typefaces.add(FontFactory.twentyFirstFont(getApplicationContext()));
        typefaces.add(FontFactory.twentySecondFont(getApplicationContext()));
        typefaces.add(FontFactory.twentyThirdFont(getApplicationContext()));
        typefaces.add(FontFactory.twentyFourthFont(getApplicationContext()));

        fontSpinner = findViewById(R.id.spinnerFont);
        // The adapter gets the same typefaces list object built above.
        fontAdapter = new FontAdapter(this, typefaces, "Font");
        gradientButton = findViewById(R.id.gradiend_color);
        gradientButton.setOnClickListener(this);
        fontSpinner.setAdapter(fontAdapter);
        // The font listener is set after the adapter, so it reports selections from the list the
        // adapter holds.
        fontSpinner.setOnItemSelectedListener(new FontSelectListener(this));

        // Each shader button is found by id and routed to this activity's onClick. A button
        // missing from the layout would make setOnClickListener throw.
        ShaderButton = findViewById(R.id.sh);
        ShaderButton.setOnClickListener(this);

        ShaderButton1 = findViewById(R.id.sh1);
        ShaderButton1.setOnClickListener(this);


        ShaderButton2 = findViewById(R.id.sh2);
        ShaderButton2.setOnClickListener(this);

        ShaderButton3 = findViewById(R.id.sh3);
        ShaderButton3.setOnClickListener(this);

        ShaderButton4 = findViewById(R.id.sh4);
        ShaderButton4.setOnClickListener(this);

        ShaderButton5 = findViewById(R.id.sh5);
        ShaderButton5.setOnClickListener(this);

        ShaderButton6 = findViewById(R.id.sh6);
        ShaderButton6.setOnClickListener(this);

        ShaderButton7 = findViewById(R.id.sh7);
        ShaderButton7.setOnClickListener(this);

        ShaderButton8 = findViewById(R.id.sh8);
        ShaderButton8.setOnClickListener(this);

        ShaderButton9 = findViewById(R.id.sh9);
        ShaderButton9.setOnClickListener(this);

        ShaderButton10 = findViewById(R.id.sh10);
        ShaderButton10.setOnClickListener(this);

        ShaderButton11 = findViewById(R.id.sh11);
        ShaderButton11.setOnClickListener(this);

        ShaderButton12 = findViewById(R.id.sh12);
        ShaderButton12.setOnClickListener(this);

        ShaderButton13 = findViewById(R.id.sh13);
        ShaderButton13.setOnClickListener(this);

        ShaderButton14 = findViewById(R.id.sh14);
        ShaderButton14.setOnClickListener(this);

        ShaderButton15 = findViewById(R.id.sh15);
        ShaderButton15.setOnClickListener(this);

        ShaderButton16 = findViewById(R.id.sh16);
        ShaderButton16.setOnClickListener(this);

        ShaderButton17 = findViewById(R.id.sh17);
        ShaderButton17.setOnClickListener(this);

        ShaderButton18 = findViewById(R.id.sh18);
        ShaderButton18.setOnClickListener(this);

        ShaderButton19 = findViewById(R.id.sh19);
        ShaderButton19.setOnClickListener(this);

        ShaderButton20 = findViewById(R.id.sh20);
        ShaderButton20.setOnClickListener(this);

        ShaderButton21 = findViewById(R.id.sh21);
        ShaderButton21.setOnClickListener(this);
        ShaderButton22 = findViewById(R.id.sh22);
        ShaderButton22.setOnClickListener(this);
        ShaderButton23 = findViewById(R.id.sh23);
        ShaderButton23.setOnClickListener(this);
        ShaderButton24 = findViewById(R.id.sh24);
        ShaderButton24.setOnClickListener(this);
        ShaderButton25 = findViewById(R.id.sh25);
        ShaderButton25.setOnClickListener(this);
        ShaderButton26 = findViewById(R.id.sh26);
        ShaderButton26.setOnClickListener(this);
        ShaderButton27 = findViewById(R.id.sh27);
        ShaderButton27.setOnClickListener(this);
        ShaderButton28 = findViewById(R.id.sh28);
        ShaderButton28.setOnClickListener(this);
        ShaderButton29 = findViewById(R.id.sh29);
        ShaderButton29.setOnClickListener(this);
        ShaderButton30 = findViewById(R.id.sh30);
        ShaderButton30.setOnClickListener(this);
        ShaderButton31 = findViewById(R.id.sh31);
        ShaderButton31.setOnClickListener(this);
        ShaderButton32 = findViewById(R.id.sh32);
        ShaderButton32.setOnClickListener(this);
        ShaderButton33 = findViewById(R.id.sh33);
        ShaderButton33.setOnClickListener(this);
        ShaderButton34 = findViewById(R.id.sh34);
        ShaderButton34.setOnClickListener(this);
        ShaderButton35 = findViewById(R.id.sh35);
        ShaderButton35.setOnClickListener(this);
        ShaderButton36 = findViewById(R.id.sh36);
        ShaderButton36.setOnClickListener(this);

        shadowColorButton = findViewById(R.id.sd_color);
        shadowColorButton.setOnClickListener(this);
        saveImage = findViewById(R.id.ivSave);
        saveImage.setOnClickListener(this);
        shadowSeekBar = findViewById(R.id.shadow_seekBar);
        // The progress is set before the listener is attached, so this starting value does not
        // trigger ShadowSeekListener.
        shadowSeekBar.setProgress(1);
        shadowSeekBar.setOnSeekBarChangeListener(new ShadowSeekListener(this));
        sizeSeekBar = findViewById(R.id.size_seek);
        // The maximum is set before the progress so 30 falls inside the 0..70 range. Both are set
        // before the listener, so neither change triggers it.
        sizeSeekBar.setMax(70);
        sizeSeekBar.setProgress(30);
        sizeSeekBar.setOnSeekBarChangeListener(new SizeSeekListener(this));


    }

    public void addSelectionSpan() {
        // Defaults to the whole text. This default stands whenever the editor is not focused.
        selectionStart = 0;
        selectionEnd = textEditor.getText().length();
        textEditor.setCursorVisible(false);
        // When the editor is focused, the actual selection is used. The two ends are put in order
        // and clamped at zero because getSelectionStart and getSelectionEnd may be reversed or -1.
        // For example, a drag from 7 back to 2 gives 2..7.
        if (textEditor.isFocused()) {
            int temp = textEditor.getSelectionStart();
            int temp1 = textEditor.getSelectionEnd();
            selectionStart = Math.max(0, Math.min(temp, temp1));
            selectionEnd = Math.max(0, Math.max(temp, temp1));
        }
        // A range covering all of the text, from 0 to its length, records nothing and keeps the
        // keyboard open. This also holds for an unfocused editor, so only a partial selection or a
        // caret inside the text goes further.
        if (selectionStart != 0 || selectionEnd != textEditor.length()) {
            // The selection is read a second time with the same clamping, so the values match
            // those computed above.
            selectionStart = 0;
            selectionEnd = textEditor.getText().length();
            if (textEditor.isFocused()) {
                int temp = textEditor.getSelectionStart();
                int temp1 = textEditor.getSelectionEnd();
                selectionStart = Math.max(0, Math.min(temp, temp1));
                selectionEnd = Math.max(0, Math.max(temp, temp1));
                // A caret with no selection (start equal to end) records no span. The keyboard is
                // still hidden below.
                if (selectionStart != selectionEnd) {
                    TextSpanInfo textSpanInfo = new TextSpanInfo();
                    textSpanInfo.start = selectionStart;
                    textSpanInfo.end = selectionEnd;
                    // The size is converted from px to dp and truncated toward zero. For example,
                    // 61 px at density 2.0 is stored as 30, and the rebuild later applies 60 px.
                    textSpanInfo.textSize = (int) (textEditor.getTextSize() / getResources().getDisplayMetrics().density);
                    // Snapshots the editor's current color. A later applyColor overwrites it for
                    // every record in the list.
                    textSpanInfo.color = textEditor.getCurrentTextColor();
                    // For an unmatched tag the path stays empty, although no record is stored in
                    // that case.
                    String fontPath = "";
                    if (textEditor.getTag().equals("text_tv")) {
                        fontPath = font;
                    }else if (textEditor.getTag().equals("text_tv1")){
                        fontPath = font1;
                    }else if (textEditor.getTag().equals("text_tv2")){
                        fontPath = font2;
                    }else if (textEditor.getTag().equals("text_tv3")){
                        fontPath = font3;
                    }else if (textEditor.getTag().equals("text_tv4")){
                        fontPath = font4;
                    }

                    String shaderName_up = "";
                    if (textEditor.getTag().equals("text_tv")) {
                       shaderName_up = shaderName;
                    }else if (textEditor.getTag().equals("text_tv1")){
                        shaderName_up = shaderName1;
                    }else if (textEditor.getTag().equals("text_tv2")){
                        shaderName_up = shaderName2;
                    }else if (textEditor.getTag().equals("text_tv3")){
                        shaderName_up = shaderName3;
                    }else if (textEditor.getTag().equals("text_tv4")){
                        shaderName_up = shaderName4;
                    }
                    textSpanInfo.fontPath = fontPath;
                    // The editor's current shadow settings are copied, so later shadow changes do
                    // not affect records that already exist.
                    textSpanInfo.shadowDx = textEditor.getShadowDx();
                    textSpanInfo.shadowDy = textEditor.getShadowDy();
                    textSpanInfo.shadowRadius = textEditor.getShadowRadius();
                    textSpanInfo.shadowColor = textEditor.getShadowColor();
                    textSpanInfo.shaderName = shaderName_up;
                    textSpanInfo.bold = false;
                    textSpanInfo.italic = false;
                    textSpanInfo.underline = false;
                    textSpanInfo.strikethrough = false;

                    // a span is only added when no stored span has the same range
                    if (textEditor.getTag().equals("text_tv")) {

                        // Only an exact start and end match counts as a duplicate. Overlapping or
                        // nested ranges such as 2..5 and 3..5 are both kept, and their spans are
                        // later laid over each other.
                        boolean mil = false;
                        if (textSpans.size() > 0) {
                            for (int k = 0; k < textSpans.size(); k++) {
                                if (textSpans.get(k).start == selectionStart && textSpans.get(k).end == selectionEnd) {
                                    mil = true;
                                }
                            }
                        }
                        if (!mil) {
                            // Nothing in this class removes records, so the list grows with each
                            // new distinct range.
                            textSpans.add(textSpanInfo);
                        }
                    } else if (textEditor.getTag().equals("text_tv1")) {

                        boolean mil = false;
                        if (textSpans1.size() > 0) {
                            for (int k = 0; k < textSpans1.size(); k++) {
                                if (textSpans1.get(k).start == selectionStart && textSpans1.get(k).end == selectionEnd) {
                                    mil = true;
                                }
                            }
                        }
                        if (!mil) {
                            textSpans1.add(textSpanInfo);
                        }
                    } else if (textEditor.getTag().equals("text_tv2")) {

                        boolean mil = false;
                        if (textSpans2.size() > 0) {
                            for (int k = 0; k < textSpans2.size(); k++) {
                                if (textSpans2.get(k).start == selectionStart && textSpans2.get(k).end == selectionEnd) {
                                    mil = true;
                                }
                            }
                        }
                        if (!mil) {
                            textSpans2.add(textSpanInfo);
                        }
                    } else if (textEditor.getTag().equals("text_tv3")) {

                        boolean mil = false;
                        if (textSpans3.size() > 0) {
                            for (int k = 0; k < textSpans3.size(); k++) {
                                if (textSpans3.get(k).start == selectionStart && textSpans3.get(k).end == selectionEnd) {
                                    mil = true;
                                }
                            }
                        }
                        if (!mil) {
                            textSpans3.add(textSpanInfo);
                        }
                    } else if (textEditor.getTag().equals("text_tv4")) {

                        boolean mil = false;
                        if (textSpans4.size() > 0) {
                            for (int k = 0; k < textSpans4.size(); k++) {
                                if (textSpans4.get(k).start == selectionStart && textSpans4.get(k).end == selectionEnd) {
                                    mil = true;
                                }
                            }
                        }
                        if (!mil) {
                            textSpans4.add(textSpanInfo);
                        }
                    }


                }
            }
            // The keyboard is hidden from whichever view holds focus. When no view has focus, the
            // keyboard is left alone.
            View view = getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Crop bitmap to content
     *
     * @param bmp a source bitmap
     * @return cropped bitmap
     */
    public Bitmap cropToContent(Bitmap bmp) {
        // top and left start past the last row and column, while bottom and right start at -1. The
        // first non-transparent pixel therefore sets all four bounds.
        int top = bmp.getHeight();
        int bottom = -1;
        int left = bmp.getWidth();
        int right = -1;
        for (int y = 0; y < bmp.getHeight(); ++y) {
            for (int x = 0; x < bmp.getWidth(); ++x) {
                // The alpha byte is taken from the packed pixel, and any alpha above zero counts,
                // even a nearly invisible 1. getPixel is called once per pixel, so the cost grows
                // with width times height.
                if ((bmp.getPixel(x, y) >> 24 & 0xff) > 0x0) { // if not transparent
                    if (x < left)
                        left = x;
                    if (x > right)
                        right = x;
                    if (y < top)
                        top = y;
                    if (y > bottom)
                        bottom = y;
                }
            }
        }
        // With no counted pixel, right stays -1, which is below left, so null is returned. For
        // example, counted pixels only at (10,5) and (20,8) give a crop starting at (10,5) with
        // width 11 and height 4.
        if (right >= left && bottom >= top) {
            return Bitmap.createBitmap(bmp, left, top, 1 + right - left, 1 + bottom - top);
        } else return null;
    }
}
