/*
 * Hosts an editor for the bitmap in AppConstants.sharedBitmap, in which the magic, erase, repair
 * and zoom buttons switch hoverView between its modes. On Done, the edited bitmap is trimmed to
 * its visible pixels and written back to that same field. onCreate binds the views, hooks a global
 * layout listener onto mainLayout and wires the buttons. onMainLayoutReady later records the
 * density and posts a LayoutRunnable, and initSeekBars sets the slider defaults. Undo, redo and
 * reset act on hoverView and then re-read canUndo and canRedo to enable or dim their buttons, and
 * the tool, undo, redo, reset and done handlers all dereference hoverView, so it must be set
 * before any of them runs.
 */
package independenceday.formal.shirt.photoeditor.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import independenceday.formal.shirt.photoeditor.R;
import independenceday.formal.shirt.photoeditor.View.GPS_HoverView;

import unnamed.AppConstants;
import unnamed.AutoEraseSeekListener;
import unnamed.EraseSizeSeekListener;
import unnamed.GlobalLayoutListener;
import unnamed.LayoutRunnable;
import unnamed.OffsetSeekListener;
import unnamed.SmoothSeekListener;

public class GPS_EraseActivity extends Activity {
    public int currentMode;
    public LinearLayout backLayout;
    public LinearLayout doneLayout;
    public Bitmap originalBitmap;
    public LinearLayout autoEraseLayout;
    public SeekBar offsetBar, smoothBar, autoErasePortionBar;
    public SeekBar eraseSizeBar;

    public GPS_HoverView hoverView;
    /**
     * Filled from the display metrics only in onMainLayoutReady, so it stays 0 until the main
     * layout is ready.
     */
    public double density;
    public LinearLayout bottomLayout;
    public RelativeLayout mainLayout;
    public int previousMode;
    public int viewWidth = 0;
    public int viewHeight = 0;

    public TextView titleText,offsetCountText,smoothCountText,eraseSizeCountText,autoEraseCountText,eraseSizeMessageText;
    public LinearLayout eraseLayout;
    public LinearLayout eraseHeaderLayout;
    public ImageView magicButton, eraseButton, repairButton, zoomButton;
    public ImageView undoButton, redoButton, resetButton;


    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, which otherwise throws. Together
        // with the fullscreen flag, it hides the title bar and status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.gps_activity_erase);
        originalBitmap = AppConstants.sharedBitmap;
        this.bindViews();
        // Sizes are not known yet in onCreate; the observer fires after layout passes, once
        // mainLayout has been measured. isAlive guards against adding a listener to a dead
        // observer, which throws IllegalStateException.
        ViewTreeObserver viewTreeObserver = mainLayout.getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver
                    .addOnGlobalLayoutListener(new GlobalLayoutListener(this));
        }
        this.setupButtons();
    }

    public void bindViews() {
        this.titleText = findViewById(R.id.txtTitleText);
        this.eraseHeaderLayout = findViewById(R.id.lnvEraseHeader);
        this.offsetCountText = findViewById(R.id.txtOffsetCount);
        this.smoothCountText = findViewById(R.id.txtSmoothCount);
        this.offsetBar = findViewById(R.id.sb_Offset);
        this.backLayout = findViewById(R.id.imgBack);
        this.doneLayout = findViewById(R.id.imgDone);
        this.mainLayout = findViewById(R.id.mainLayout);
        this.bottomLayout = findViewById(R.id.lnvBottomLayout);
        this.autoEraseLayout = findViewById(R.id.lnvAutoErase);
        this.autoEraseCountText = findViewById(R.id.txtAutoEraseCount);
        this.autoErasePortionBar = findViewById(R.id.sb_AutoErasePortion);
        this.eraseLayout = findViewById(R.id.lnvErase);
        this.eraseSizeCountText = findViewById(R.id.txtEraseSizeCount);
        this.eraseSizeBar = findViewById(R.id.sbEraseSize);
        this.smoothBar = findViewById(R.id.sb_Smooth);
        this.undoButton = findViewById(R.id.imgundo);
        this.redoButton = findViewById(R.id.imgredo);
        this.resetButton = findViewById(R.id.imgreset);
        this.magicButton = findViewById(R.id.magic);
        this.eraseButton = findViewById(R.id.erase);
        this.repairButton = findViewById(R.id.repair);
        this.zoomButton = findViewById(R.id.zoom);
        this.eraseSizeMessageText = findViewById(R.id.txtEraseSizeMessage);
        // Undo and redo start disabled at 0.3 alpha, the same look that updateUndoState and
        // updateRedoState give them when there is nothing to undo or redo.
        this.undoButton.setEnabled(false);
        this.undoButton.setAlpha(0.3f);
        this.redoButton.setEnabled(false);
        this.redoButton.setAlpha(0.3f);
        this.magicButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                // Each time the magic tool is chosen, the threshold bar and hoverView's threshold
                // reset to 0, and the auto-erase panel replaces the brush panel.
                GPS_EraseActivity.this.hoverView.setMode(GPS_HoverView.MAGIC_MODE);
                GPS_EraseActivity.this.resetMagicThreshold();
                GPS_EraseActivity.getTitleText(GPS_EraseActivity.this).setVisibility(View.VISIBLE);
                GPS_EraseActivity.getTitleText(GPS_EraseActivity.this).setText("Select Color You Want Erase");
                GPS_EraseActivity.getEraseHeaderLayout(GPS_EraseActivity.this).setVisibility(View.GONE);
                GPS_EraseActivity.getAutoEraseLayout(GPS_EraseActivity.this).setVisibility(View.VISIBLE);
                GPS_EraseActivity.getEraseLayout(GPS_EraseActivity.this).setVisibility(View.GONE);
            }
        });
        this.eraseButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                // The erase and repair buttons show the same brush panel and differ only in the
                // mode passed and the label. Mode 0 is also the mode initSeekBars starts in.
                GPS_EraseActivity.this.hoverView.setMode(0);
                GPS_EraseActivity.getTitleText(GPS_EraseActivity.this).setVisibility(View.GONE);
                GPS_EraseActivity.getEraseHeaderLayout(GPS_EraseActivity.this).setVisibility(View.VISIBLE);
                GPS_EraseActivity.getAutoEraseLayout(GPS_EraseActivity.this).setVisibility(View.GONE);
                GPS_EraseActivity.getEraseLayout(GPS_EraseActivity.this).setVisibility(View.VISIBLE);
                GPS_EraseActivity.getEraseSizeMessageText(GPS_EraseActivity.this).setText("Eraser Brush Size :");
            }
        });
        this.repairButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                GPS_EraseActivity.this.hoverView.setMode(GPS_HoverView.REPAIR_MODE);
                GPS_EraseActivity.getTitleText(GPS_EraseActivity.this).setVisibility(View.GONE);
                GPS_EraseActivity.getEraseHeaderLayout(GPS_EraseActivity.this).setVisibility(View.VISIBLE);
                GPS_EraseActivity.getAutoEraseLayout(GPS_EraseActivity.this).setVisibility(View.GONE);
                GPS_EraseActivity.getEraseLayout(GPS_EraseActivity.this).setVisibility(View.VISIBLE);
                GPS_EraseActivity.getEraseSizeMessageText(GPS_EraseActivity.this).setText("Repair Brush Size :");
            }
        });
        this.zoomButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                // Zoom shows the title together with the brush panel but hides the erase header.
                GPS_EraseActivity.this.hoverView.setMode(GPS_HoverView.ZOOM_MODE);
                GPS_EraseActivity.getTitleText(GPS_EraseActivity.this).setVisibility(View.VISIBLE);
                GPS_EraseActivity.getEraseHeaderLayout(GPS_EraseActivity.this).setVisibility(View.GONE);
                GPS_EraseActivity.getAutoEraseLayout(GPS_EraseActivity.this).setVisibility(View.GONE);
                GPS_EraseActivity.getEraseLayout(GPS_EraseActivity.this).setVisibility(View.VISIBLE);
                GPS_EraseActivity.getTitleText(GPS_EraseActivity.this).setVisibility(View.VISIBLE);
                GPS_EraseActivity.getTitleText(GPS_EraseActivity.this).setText("Zoom & Move");
            }
        });
    }

    public void afterSeekBars() {
    }

    public void setupButtons() {
        this.doneLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // getFinalBitmap's result is trimmed to its non-transparent bounds before it is
                // stored. If everything was erased, cropToContent returns null and the shared
                // field becomes null.
                AppConstants.sharedBitmap = GPS_EraseActivity.this.hoverView.getFinalBitmap();
                AppConstants.sharedBitmap = GPS_EraseActivity.this.cropToContent(AppConstants.sharedBitmap);
                // Back returns RESULT_CANCELED instead and leaves the shared bitmap untouched.
                GPS_EraseActivity.this.setResult(RESULT_OK);
                GPS_EraseActivity.this.finish();
            }
        });
        this.backLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                GPS_EraseActivity.this.setResult(RESULT_CANCELED);
                GPS_EraseActivity.this.finish();
            }
        });
        this.undoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // After the undo, the undo button is set here from canUndo and then again by
                // updateUndoState from the same call. updateRedoState refreshes redo as well,
                // since undoing can change whether a redo exists.
                GPS_EraseActivity.this.hoverView.undo();
                if (GPS_EraseActivity.this.hoverView.canUndo()) {
                    GPS_EraseActivity.getUndoButton(GPS_EraseActivity.this).setEnabled(true);
                    GPS_EraseActivity.getUndoButton(GPS_EraseActivity.this).setAlpha(1.0f);
                } else {
                    GPS_EraseActivity.getUndoButton(GPS_EraseActivity.this).setEnabled(false);
                    GPS_EraseActivity.getUndoButton(GPS_EraseActivity.this).setAlpha(0.3f);
                }
                GPS_EraseActivity.this.updateUndoState();
                GPS_EraseActivity.this.updateRedoState();
            }
        });
        this.redoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                GPS_EraseActivity.this.hoverView.redo();
                GPS_EraseActivity.this.updateUndoState();
                GPS_EraseActivity.this.updateRedoState();
            }
        });
        this.resetButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Reset also changes the history, so both buttons are re-read afterwards.
                GPS_EraseActivity.this.hoverView.resetImage();
                GPS_EraseActivity.this.updateUndoState();
                GPS_EraseActivity.this.updateRedoState();
            }
        });
    }

    /**
     * The listeners are attached before setProgress, so the seek listeners can also receive the 50
     * and 5 defaults. hoverView is then set directly from the bars: the erase size bar feeds
     * setEraseOffset and the offset bar feeds setCircleSpace.
     */
    public final void initSeekBars() {
        try {
            this.hoverView.setMode(0);
            this.offsetBar.setOnSeekBarChangeListener(new OffsetSeekListener(this));
            this.eraseSizeBar.setOnSeekBarChangeListener(new EraseSizeSeekListener(this));
            this.smoothBar.setOnSeekBarChangeListener(new SmoothSeekListener(this));
            this.autoErasePortionBar.setOnSeekBarChangeListener(new AutoEraseSeekListener(this));
            this.afterSeekBars();
            this.eraseSizeBar.setProgress(50);
            this.smoothBar.setProgress(5);
            this.hoverView.setEraseOffset(this.eraseSizeBar.getProgress());
            this.hoverView.setEraseSmooth(this.smoothBar.getProgress());
            // The labels show half the progress under integer division: 50 shows "25" and 5 shows
            // "2".
            this.eraseSizeCountText.setText(this.eraseSizeBar.getProgress() / 2 + "");
            this.hoverView.setCircleSpace(this.offsetBar.getProgress());
            this.offsetCountText.setText(this.offsetBar.getProgress() / 2 + "");
            this.smoothCountText.setText(this.smoothBar.getProgress() / 2 + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        resetMagicThreshold();
    }

    public void resetMagicThreshold() {
        // Setting both the bar and hoverView keeps the threshold shown on screen equal to the one
        // in use.
        this.autoErasePortionBar.setProgress(0);
        this.hoverView.setMagicThreshold(0);
    }

    public void updateRedoState() {
        // Enabled buttons are fully opaque and disabled ones are dimmed to 0.3 alpha.
        if (this.hoverView.canRedo()) {
            this.redoButton.setEnabled(true);
            this.redoButton.setAlpha(1.0f);
        } else {
            this.redoButton.setEnabled(false);
            this.redoButton.setAlpha(0.3f);
        }

    }

    public void updateUndoState() {
        if (this.hoverView.canUndo()) {
            this.undoButton.setEnabled(true);
            this.undoButton.setAlpha(1.0f);
        } else {
            this.undoButton.setEnabled(false);
            this.undoButton.setAlpha(0.3f);
        }

    }

    // Crops the bitmap to the bounds of its non-transparent pixels; null if all are transparent
    public Bitmap cropToContent(Bitmap bitmap) {
        // left and top start past the last index and right and bottom at -1, so the first visible
        // pixel sets all four. If none is found, right stays below left and null is returned.
        int left = bitmap.getWidth();
        int right = -1;
        int top = bitmap.getHeight();
        int bottom = -1;

        for (int y = 0; y < bitmap.getHeight(); ++y) {
            for (int x = 0; x < bitmap.getWidth(); ++x) {
                // getPixel returns packed ARGB, so shifting right by 24 and masking with 255
                // yields the alpha, 0 to 255, and any alpha above 0 counts as content. Pixels are
                // read one at a time, so the cost grows with width times height.
                if ((bitmap.getPixel(x, y) >> 24 & 255) > 0) {
                    if (x < left) {
                        left = x;
                    }

                    if (x > right) {
                        right = x;
                    }

                    if (y < top) {
                        top = y;
                    }

                    if (y > bottom) {
                        bottom = y;
                    }
                }
            }
        }

        // In a 100 x 100 bitmap whose only visible pixels are at (10, 20) and (30, 40), the bounds
        // are left 10, right 30, top 20 and bottom 40. That gives a 21 x 21 bitmap cut from (10,
        // 20).
        return right >= left && bottom >= top ? Bitmap.createBitmap(bitmap, left,
                top, right - left + 1, bottom - top + 1) : null;
    }

    /**
     * density is stored before the runnable is posted, so it is set by the time LayoutRunnable
     * runs from mainLayout's queue.
     */
    public static void onMainLayoutReady(GPS_EraseActivity instance) {
        instance.density = instance.getResources().getDisplayMetrics().density;
        instance.mainLayout.post(new LayoutRunnable(instance));
    }

    /**
     * Static accessors return the named view of the given instance; the click handlers in
     * bindViews and setupButtons reach the views through them.
     */
    public static LinearLayout getEraseHeaderLayout(GPS_EraseActivity instance) {
        return instance.eraseHeaderLayout;
    }

    public static ImageView getUndoButton(GPS_EraseActivity instance) {
        return instance.undoButton;
    }

    public static void initializeSeekBars(GPS_EraseActivity instance) {
        instance.initSeekBars();
    }

    public static LinearLayout getAutoEraseLayout(GPS_EraseActivity instance) {
        return instance.autoEraseLayout;
    }

    public static LinearLayout getEraseLayout(GPS_EraseActivity instance) {
        return instance.eraseLayout;
    }

    public static TextView getEraseSizeMessageText(GPS_EraseActivity instance) {
        return instance.eraseSizeMessageText;
    }

    public static RelativeLayout getMainLayout(GPS_EraseActivity instance) {
        return instance.mainLayout;
    }

    public static TextView getTitleText(GPS_EraseActivity instance) {
        return instance.titleText;
    }

    public static TextView getOffsetCountText(GPS_EraseActivity instance) {
        return instance.offsetCountText;
    }

    public static TextView getEraseSizeCountText(GPS_EraseActivity instance) {
        return instance.eraseSizeCountText;
    }

    public static TextView getSmoothCountText(GPS_EraseActivity instance) {
        return instance.smoothCountText;
    }

    public static TextView getAutoEraseCountText(GPS_EraseActivity instance) {
        return instance.autoEraseCountText;
    }

}
