/*
 * Lets the user dress a photo: the image held in AppConstants.sharedBitmap is shown under stacked
 * ImageViews for shirt, pants, belt and a left and right image pair, each filled from a drawable
 * array. Every category has a ListView whose DrawableAdapter carries a category code from 1 to 4;
 * applySelection takes a list position and the same code and updates the big image and its
 * thumbnail. Two seek bars animate the scale of the dress layout. The share button sets editMode
 * to 1, and checkStoragePermission then runs that action once write access is held, writing
 * fullLayout's drawing cache as a PNG. The save button instead renders fullLayout, crops it to its
 * opaque pixels and hands it to Backgorund_edit through AppConstants.sharedBitmap, the static
 * field this activity also reads on start and after GPS_EraseActivity returns.
 */
package independenceday.formal.shirt.photoeditor.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import independenceday.formal.shirt.photoeditor.R;
import unnamed.AppConstants;
import unnamed.BeltSelectListener;
import unnamed.DelayedStartTask;
import unnamed.DrawableAdapter;
import unnamed.ImageTouchListener;
import unnamed.PantSelectListener;
import android.support.v4.app.ActivityCompat;
import unnamed.ShirtSelectListener;
import unnamed.ShoeSelectListener;

/*
    This activity is helped to replace cloths for formal photos
 */
public class MainActivity2 extends AppCompatActivity implements View.OnTouchListener, SeekBar.OnSeekBarChangeListener {

    /**
     * One list per category, each given a DrawableAdapter in onCreate with codes 1 shirt, 2 pant,
     * 3 belt and 4 shoe; the shoe list shows rightSleeveDrawables.
     */
    public ListView shirtSpinner, pantSpinner, beltSpinner, shoeSpinner;
    /**
     * Stacked layers over the photo; their drawing order changes at run time through bringToFront
     * in onCreate and applySelection.
     */
    public ImageView  mainImage,  topImage, beltImage,  shirtImage,leftSleeveImage, rightSleeveImage, pantImage;
    public Button openButton;
    public Button saveButton;
    public Button shareButton;
    public Button resetButton;
    public RelativeLayout containerLayout;
    /**
     * Selects what checkStoragePermission does once access is held: 1 share, 2 save, 3 pick an
     * image; in the shown code only the share button assigns it (to 1), so it stays 0 until then
     * and the check only asks for permission.
     */
    public int editMode;
    public RelativeLayout dressLayout,shirtPanel,pantPanel,beltPanel,shoePanel,upperPanel,lowerPanel,
            rightSliderLayout,leftSliderLayout,fullLayout;
    /**
     * Pixels per dp from the display metrics, used to turn the dp offsets below into pixels; at
     * density 2.0, 17 dp becomes 34 px.
     */
    public float density;
    /**
     * Last capture of fullLayout's drawing cache; shareImage and saveImage each take a fresh one
     * before writing it.
     */
    public Bitmap capturedBitmap;
/**
 * Both bars run 0 to 8 and start at 4; width drives scaleX and height drives scaleY of
 * dressLayout.
 */
public SeekBar widthSeekBar,heightSeekBar;
    /**
     * Formatted by saveImage and shareImage from the current time and joined into the output file
     * name.
     */
    public String dateText = "",timeText;
public File imageFile;
    public String saveDirPath;
    public File saveDir;
    /**
     * The stream opened last by saveImage or shareImage, closed by the same method after the PNG
     * is written.
     */
    public FileOutputStream outputStream;
    /**
     * 28 shirt drawables; a shirt list position is an index into this array, so the order here is
     * the order the list shows.
     */
    public int[] shirtDrawables = {
            R.drawable.sh1,
            R.drawable.sh2,
            R.drawable.sh3,
            R.drawable.sh25,
            R.drawable.sh26,
            R.drawable.sh27,
            R.drawable.sh28,
            R.drawable.sh29,
            R.drawable.sh31,
            R.drawable.sh32,
            R.drawable.sh4,
            R.drawable.sh5,
            R.drawable.sh7,
            R.drawable.sh8,
            R.drawable.sh9,
            R.drawable.sh10,
            R.drawable.sh11,
            R.drawable.sh12,
            R.drawable.sh14,
            R.drawable.sh15,
            R.drawable.sh16,
            R.drawable.sh17,
            R.drawable.sh18,
            R.drawable.sh19,
            R.drawable.sh20,
            R.drawable.sh22,
            R.drawable.sh23,
            R.drawable.sh24};
    /**
     * 19 entries, paired index for index with leftSleeveDrawables in category 4 of applySelection;
     * both arrays must keep the same length so one position is valid in each.
     */
    public int[] rightSleeveDrawables = {
            R.drawable.sr1,
            R.drawable.sr2,
            R.drawable.sr3,
            R.drawable.sr4,
            R.drawable.sr6,
            R.drawable.sr7,
            R.drawable.sr8,
            R.drawable.sr9,
            R.drawable.sr10,
            R.drawable.sr12,
            R.drawable.sr13,
            R.drawable.sr15,
            R.drawable.sr16,
            R.drawable.sr17,
            R.drawable.sr18,
            R.drawable.sr19,
            R.drawable.sr20,
            R.drawable.sr22,
            R.drawable.sr23};
    /**
     * Left half of the pair; index i here goes with index i of rightSleeveDrawables.
     */
    public int[] leftSleeveDrawables = {
            R.drawable.sl1,
            R.drawable.sl2,
            R.drawable.sl3,
            R.drawable.sl4,
            R.drawable.sl6,
            R.drawable.sl7,
            R.drawable.sl8,
            R.drawable.sl9,
            R.drawable.sl10,
            R.drawable.sl12,
            R.drawable.sl13,
            R.drawable.sl15,
            R.drawable.sl16,
            R.drawable.sl17,
            R.drawable.sl18,
            R.drawable.sl19,
            R.drawable.sl20,
            R.drawable.sl22,
            R.drawable.sl23};
    /**
     * 29 pant drawables; applySelection keys its per-pant offsets on positions 0 to 28 of this
     * array, so reordering entries moves each offset to a different pant.
     */
    public int[] pantDrawables = {
            R.drawable.pant1,
            R.drawable.pant26,
            R.drawable.pant27,
            R.drawable.pant28,
            R.drawable.pant29,
            R.drawable.pant7,
            R.drawable.pant16,
            R.drawable.pant4,
            R.drawable.pant5,
            R.drawable.pant21,
            R.drawable.pant2,
            R.drawable.pant8,
            R.drawable.pant9,
            R.drawable.pant10,
            R.drawable.pant11,
            R.drawable.pant12,
            R.drawable.pant13,
            R.drawable.pant14,
            R.drawable.pant15,
            R.drawable.pant3,
            R.drawable.pant17,
            R.drawable.pant18,
            R.drawable.pant19,
            R.drawable.pant20,
            R.drawable.pant22,
            R.drawable.pant6,
            R.drawable.pant23,
            R.drawable.pant24,
            R.drawable.pant25};
    /**
     * 18 belt drawables, indexed by the belt list position.
     */
    public int[] beltDrawables = {
            R.drawable.belt1,
            R.drawable.belt18,
            R.drawable.belt7,
            R.drawable.belt19,
            R.drawable.belt21,
            R.drawable.belt10,
            R.drawable.belt11,
            R.drawable.belt12,
            R.drawable.belt14,
            R.drawable.belt15,
            R.drawable.belt13,
            R.drawable.belt16,
            R.drawable.belt17,
            R.drawable.belt20,
            R.drawable.belt22,
            R.drawable.belt23,
            R.drawable.belt2,
            R.drawable.belt6};
    public float lastX = 0, lastY = 0, scaleFactor = 0, minScale = 0.7f;
    public int alpha=255;
    public ScaleGestureDetector scaleDetector;
    public Matrix imageMatrix = new Matrix();

    /**
     * Thumbnails that show the current choice of each category and, when clicked, open that
     * category's panel.
     */
    public ImageView shirtThumb,shoeThumb,beltThumb, pantThumb;





    /**
     * Static entry to captureView; the result is the cropped render, or null when nothing opaque
     * was drawn.
     */
    public static Bitmap captureActivity(@NonNull MainActivity2 mainActivity2, View view) {
        return mainActivity2.captureView(view);
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 105 matches the request made by the open button. On RESULT_OK, the new image is
        // read from AppConstants.sharedBitmap.
        if (requestCode == 105 && resultCode == RESULT_OK) {
            mainImage.setImageBitmap(AppConstants.sharedBitmap);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Wires every view, hides the selection panels, shows entry 0 of each category, sets both seek
     * bars and the dress scale to their middle step, checks storage access and schedules
     * DelayedStartTask.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, which runs below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.main_activity_2);
        shirtSpinner = findViewById(R.id.shirtSpin);
        pantSpinner = findViewById(R.id.pantSpin);
        beltSpinner = findViewById(R.id.beltSpin);
        shoeSpinner = findViewById(R.id.shoeSpin);
        openButton = findViewById(R.id.open);
        mainImage = findViewById(R.id.img);
        // AppConstants.sharedBitmap must hold the photo before this activity starts.
        mainImage.setImageBitmap(AppConstants.sharedBitmap);
        mainImage.setOnTouchListener(new ImageTouchListener());
        topImage = findViewById(R.id.mblz);
        beltImage = findViewById(R.id.belt);
        widthSeekBar = findViewById(R.id.seekbar);
        heightSeekBar = findViewById(R.id.seekbar2);
        saveButton = findViewById(R.id.save);
        shareButton = findViewById(R.id.share);
        resetButton = findViewById(R.id.reset);
        // Read once here; all dp-based offsets in onCreate and applySelection use this value.
        density = getResources().getDisplayMetrics().density;
        this.leftSliderLayout = findViewById(R.id.ww);


        fullLayout = findViewById(R.id.fullLay);
        containerLayout = findViewById(R.id.ddd);

        shirtPanel = findViewById(R.id.rwll);
        pantPanel = findViewById(R.id.rwlr);
        beltPanel = findViewById(R.id.rwrl);
        shoePanel = findViewById(R.id.rwrr);
        upperPanel = findViewById(R.id.rwl);
        lowerPanel = findViewById(R.id.rwr);

        // All four item panels and the upper group start hidden; lowerPanel keeps whatever
        // visibility the layout gives it.
        shirtPanel.setVisibility(View.INVISIBLE);
        pantPanel.setVisibility(View.INVISIBLE);
        beltPanel.setVisibility(View.INVISIBLE);
        shoePanel.setVisibility(View.INVISIBLE);
        upperPanel.setVisibility(View.INVISIBLE);
        // Rotating the slider container by -90 degrees stands the seek bar upright; the shift is
        // 20 dp to the left, so at density 3.0 it moves 60 px.
        this.leftSliderLayout.animate().rotation(-90.0f).translationX(-20.0f * this.density);
        // Nine steps, 0 to 8; starting at 4 matches the 0.8 scale set on dressLayout below. The
        // listener is attached later, so this setProgress triggers no animation.
        widthSeekBar.setMax(8);
        widthSeekBar.setProgress(4);




        this.rightSliderLayout = findViewById(R.id.ww2);
        this.rightSliderLayout.animate().rotation(-90.0f).translationX(this.density * 30.0f);
        heightSeekBar.setMax(8);
        heightSeekBar.setProgress(4);
        this.dressLayout = findViewById(R.id.dressLay);
        // 0.8 on both axes is what onProgressChanged gives for step 4, so the sliders and the
        // dress start in agreement.
        this.dressLayout.animate().scaleX(0.8f).scaleY(0.8f);

        this.shirtImage=findViewById(R.id.mshirt);

        this.shirtThumb= findViewById(R.id.shirtImg);
        pantThumb = findViewById(R.id.pantImg);
        this.beltThumb = findViewById(R.id.beltimg);
        this.shoeThumb = findViewById(R.id.shoeimg);


        // Thumbnails start on entry 0, the same entries the big images get further down.
        this.shirtThumb.setBackgroundResource(this.shirtDrawables[0]);
        pantThumb.setBackgroundResource(this.pantDrawables[0]);
        this.beltThumb.setBackgroundResource(this.beltDrawables[0]);
        this.shoeThumb.setBackgroundResource(this.rightSleeveDrawables[0]);
        // Each thumbnail click shows its own panel and its group container (upperPanel for shirt
        // and pant, lowerPanel for belt and shoe) and hides the other three panels and the other
        // container, so one panel is open at a time.
        this.shirtThumb.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                shirtPanel.setVisibility(View.VISIBLE);
                // bringToFront reorders the panel among its siblings so it draws above them.
                shirtPanel.bringToFront();
                upperPanel.setVisibility(View.VISIBLE);
                upperPanel.bringToFront();
                pantPanel.setVisibility(View.INVISIBLE);
                beltPanel.setVisibility(View.INVISIBLE);
                shoePanel.setVisibility(View.INVISIBLE);
                lowerPanel.setVisibility(View.INVISIBLE);


            }
        });
        pantThumb.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                pantPanel.setVisibility(View.VISIBLE);
                pantPanel.bringToFront();
                upperPanel.setVisibility(View.VISIBLE);
                upperPanel.bringToFront();
                shirtPanel.setVisibility(View.INVISIBLE);
                beltPanel.setVisibility(View.INVISIBLE);
                shoePanel.setVisibility(View.INVISIBLE);
                lowerPanel.setVisibility(View.INVISIBLE);

            }
        });
        // Belt and shoe belong to the lower group, so these two handlers show lowerPanel and hide
        // upperPanel.
        this.beltThumb.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                beltPanel.setVisibility(View.VISIBLE);
                beltPanel.bringToFront();
                lowerPanel.setVisibility(View.VISIBLE);
                lowerPanel.bringToFront();
                shirtPanel.setVisibility(View.INVISIBLE);
                pantPanel.setVisibility(View.INVISIBLE);
                shoePanel.setVisibility(View.INVISIBLE);
                upperPanel.setVisibility(View.INVISIBLE);

            }
        });
        this.shoeThumb.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                shoePanel.setVisibility(View.VISIBLE);
                shoePanel.bringToFront();
                lowerPanel.setVisibility(View.VISIBLE);
                lowerPanel.bringToFront();
                shirtPanel.setVisibility(View.INVISIBLE);
                pantPanel.setVisibility(View.INVISIBLE);
                beltPanel.setVisibility(View.INVISIBLE);
                upperPanel.setVisibility(View.INVISIBLE);

            }
        });
        this.leftSleeveImage=findViewById(R.id.sl1);
        this.rightSleeveImage = findViewById(R.id.sr1);
        this.shirtImage = findViewById(R.id.mshirt);
        this.pantImage = findViewById(R.id.pant);
        // The third argument is the category code that applySelection uses for the same array.
        this.shirtSpinner.setAdapter(new DrawableAdapter(this, this.shirtDrawables, 1));
        this.pantSpinner.setAdapter(new DrawableAdapter(this, this.pantDrawables, 2));
        this.beltSpinner.setAdapter(new DrawableAdapter(this, this.beltDrawables, 3));
        this.shoeSpinner.setAdapter(new DrawableAdapter(this, this.rightSleeveDrawables, 4));
        this.shirtSpinner.setOnItemSelectedListener(new ShirtSelectListener(this));
        // Reset starts a fresh instance of this activity, which redraws every item from index 0,
        // and closes this one.
        this.resetButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(MainActivity2.this, MainActivity2.class));
                finish();
            }
        });
        this.shoeSpinner.setOnItemSelectedListener(new ShoeSelectListener(this));
        // Share sets editMode to 1 and captures fullLayout; a capture failure only shows a toast,
        // and the permission check still runs.
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MainActivity2.this.editMode = 1;
                try {
                    MainActivity2.this.fullLayout.setVisibility(View.GONE);
                    MainActivity2.this.fullLayout.setVisibility(View.VISIBLE);
                    MainActivity2.this.fullLayout.buildDrawingCache();
                    MainActivity2.this.capturedBitmap = MainActivity2.this.fullLayout.getDrawingCache();
                } catch (Exception e) {
                    Toast.makeText(MainActivity2.this.getBaseContext(), "sorry !!! something went wrong", Toast.LENGTH_SHORT).show();
                }
                // With access held this shares at once; otherwise it asks, and
                // onRequestPermissionsResult runs the check again with editMode still 1.
                MainActivity2.this.checkStoragePermission();
            }
        });
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The cropped capture is passed to Backgorund_edit through AppConstants.sharedBitmap. It
                // can be null when the layout drew nothing opaque.
                AppConstants.sharedBitmap = MainActivity2.captureActivity(MainActivity2.this, MainActivity2.this.fullLayout);
                startActivity(new Intent(MainActivity2.this, Backgorund_edit.class));
            }
        });
        this.beltSpinner.setOnItemSelectedListener(new BeltSelectListener(this));
        this.pantSpinner.setAdapter(new DrawableAdapter(this, this.pantDrawables, 2));
        this.pantSpinner.setOnItemSelectedListener(new PantSelectListener(this));
        // Request code 105 is the one onActivityResult checks before showing the returned image.
        openButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MainActivity2.this.startActivityForResult(new Intent(MainActivity2.this, GPS_EraseActivity.class), 105);
            }
        });
        // Both bars share one listener; onProgressChanged tells them apart by comparing the
        // SeekBar instance, not by these tags.
        this.widthSeekBar.setOnSeekBarChangeListener(this);
        this.heightSeekBar.setOnSeekBarChangeListener(this);
        this.widthSeekBar.setTag("1");
        this.heightSeekBar.setTag("2");
       // The big images start on entry 0 of each array, matching the thumbnails set above.
       this.shirtImage.setBackgroundResource(this.shirtDrawables[0]);
        this.pantImage.setBackgroundResource(this.pantDrawables[0]);
        this.beltImage.setBackgroundResource(this.beltDrawables[0]);
        this.leftSleeveImage.setBackgroundResource(this.leftSleeveDrawables[0]);
        this.rightSleeveImage.setBackgroundResource(this.rightSleeveDrawables[0]);


       // editMode is still 0 here, so this only asks for write access if it is missing and
       // performs no action.
       checkStoragePermission();
        containerLayout.bringToFront();

// The Handler binds to the thread running onCreate, so DelayedStartTask runs there after 2000 ms
// with this activity passed in.
new Handler().postDelayed(new DelayedStartTask(this),2000);
        // Belt is raised after the shirt, so it draws above it.
        shirtImage.bringToFront();
        beltImage.bringToFront();
    }

    /**
     * Maps steps 0 to 8 to scale factors, animated by ViewPropertyAnimator. Width gives 0.6, 0.65,
     * 0.7, 0.75, 0.8, 0.8, 0.9, 1.0, 1.2; height rises by 0.05 from 0.6 to 1.0, so step 6 gives
     * 0.9. fromUser is ignored, so changes made in code animate too.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.equals(this.widthSeekBar)) {
            if (progress == 0) {
                dressLayout.animate().scaleX(0.6f);
            }
            if (progress == 1) {
                dressLayout.animate().scaleX(0.65f);
            }
            if (progress == 2) {
                dressLayout.animate().scaleX(0.7f);
            }
            if (progress == 3) {
                dressLayout.animate().scaleX(0.75f);
            }
            if (progress == 4) {
                dressLayout.animate().scaleX(0.8f);
            }
            if (progress == 5) {
                dressLayout.animate().scaleX(0.8f);
            }
            if (progress == 6) {
                dressLayout.animate().scaleX(0.9f);
            }
            if (progress == 7) {
                dressLayout.animate().scaleX(1.0f);
            }
            if (progress == 8) {
                dressLayout.animate().scaleX(1.2f);
            }
        }
        // Height steps are even: scaleY = 0.6 + 0.05 × progress, so step 8 gives 1.0.
        if (seekBar.equals(this.heightSeekBar)) {
            if (progress == 0) {
                dressLayout.animate().scaleY(0.6f);
            }
            if (progress == 1) {
                dressLayout.animate().scaleY(0.65f);
            }
            if (progress == 2) {
                dressLayout.animate().scaleY(0.7f);
            }
            if (progress == 3) {
                dressLayout.animate().scaleY(0.75f);
            }
            if (progress == 4) {
                dressLayout.animate().scaleY(0.8f);
            }
            if (progress == 5) {
                dressLayout.animate().scaleY(0.85f);
            }
            if (progress == 6) {
                dressLayout.animate().scaleY(0.9f);
            }
            if (progress == 7) {
                dressLayout.animate().scaleY(0.95f);
            }
            if (progress == 8) {
                dressLayout.animate().scaleY(1.0f);
            }
        }
    }

    /**
     * Required by SeekBar.OnSeekBarChangeListener; nothing happens on touch start or stop.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * The request code is not checked, so this answers any permission request from this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Empty results mean the request was cancelled, so there is nothing to act on.
        if (grantResults.length == 0) {
            return;
        }
        // Only the first requested permission is examined. A grant runs the check again, which
        // carries out the action editMode names.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkStoragePermission();
            return;
        }
        Toast.makeText(getBaseContext(), "Please allow Storage for App Continue... ", Toast.LENGTH_SHORT).show();
        // A denial runs the check again, which asks for the permission again, unless the user has
        // chosen not to be asked again.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            checkStoragePermission();
        }
    }


    /**
     * Each touch is reported as consumed; an exception from the scale detector is swallowed and
     * the touch is still consumed.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            this.scaleDetector.onTouchEvent(motionEvent);
            return true;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Below API 23, permissions are granted at install, so write access is always held. Once it
     * is held, editMode selects the action: 1 shares, 2 saves, and 3 opens the picker. The method
     * returns false only when it had to ask for the permission.
     */
    public boolean checkStoragePermission() {
        // Below API 23 a pick needs no runtime grant, so the gallery opens at once with request
        // code 2.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && this.editMode == 3) {
            startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
            return true;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            if (this.editMode == 1) {
                // Takes a capture before shareImage, which takes another of its own, so the bitmap
                // written is the later one.
                this.fullLayout.buildDrawingCache();
                this.capturedBitmap = this.fullLayout.getDrawingCache();
                shareImage();
            }
            if (this.editMode == 2) {
                this.fullLayout.buildDrawingCache();
                this.capturedBitmap = this.fullLayout.getDrawingCache();
                saveImage();
            }
            if (this.editMode == 3) {
                startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
            }
            return true;
        } else {
            // Request code 1; the answer arrives in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
            return false;
        }
    }

    /**
     * Captures fullLayout and writes it as a PNG named "imagesave " plus weekday, month, day and
     * two-digit year, then a 12-hour hh:mm:ss time, into DressColorSelection at the external
     * storage root. Two saves in the same second give the same name, and the second replaces the
     * first.
     */
    public void saveImage() {
        this.fullLayout.buildDrawingCache();
        this.capturedBitmap = this.fullLayout.getDrawingCache();
        saveDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DressColorSelection";
        saveDir = new File(saveDirPath);
        // The mkdirs result is ignored; if the folder still cannot be created, the
        // FileOutputStream below throws and the method returns.
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }
        // "hh" is a 12-hour hour with no AM/PM field, so times twelve hours apart format the same.
        this.timeText = new SimpleDateFormat("hh:mm:ss").format(Calendar.getInstance().getTime());
        this.dateText = new SimpleDateFormat("EEE, MMM d, ''yy").format(Calendar.getInstance().getTime());
        StringBuilder builder = new StringBuilder("imagesave ").append(this.dateText).append(" ").append(this.timeText).append(".png");
        imageFile = new File(MainActivity2.this.saveDir, builder.toString());
        Toast.makeText(MainActivity2.this.getApplicationContext(), "saved", Toast.LENGTH_LONG).show();
        try {
            // A missing or unwritable path prints the stack trace and returns without writing
            // anything.
            outputStream = new FileOutputStream(MainActivity2.this.imageFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
       // PNG is lossless, so the quality argument 100 has no effect on the output.
       capturedBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        try {
            outputStream.flush();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // notifyAll may only be called while holding the object's monitor, hence the synchronized
        // block.
        synchronized (outputStream) {
            outputStream.notifyAll();
        }

        Toast.makeText(MainActivity2.this.getBaseContext(), "saved", Toast.LENGTH_LONG).show();

    }

    /**
     * Captures fullLayout, writes it as a PNG into Dresscolorselectionshared under the same
     * time-based naming, wraps the file in a content URI and opens a share chooser. The outer
     * catch swallows every failure, so a failed share shows nothing to the user.
     */
    public void shareImage() {
        try {
            this.fullLayout.buildDrawingCache();
            this.capturedBitmap = this.fullLayout.getDrawingCache();
            saveDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Dresscolorselectionshared";

            saveDir = new File(saveDirPath);
            if (!saveDir.exists()) {
                saveDir.mkdirs();
            }
            this.timeText = new SimpleDateFormat("hh:mm:ss").format(Calendar.getInstance().getTime());
            this.dateText = new SimpleDateFormat("EEE, MMM d, ''yy").format(Calendar.getInstance().getTime());
            MainActivity2.this.imageFile = new File(MainActivity2.this.saveDir, "Dresscolorselectionshare " + this.dateText + " " + this.timeText + ".png");
            try {
                // Any error while writing prints the stack trace and returns before a share intent
                // is built.
                outputStream = new FileOutputStream(MainActivity2.this.imageFile);
                capturedBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
                synchronized (outputStream) {
                    outputStream.notifyAll();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // The authority string must match the FileProvider declared for the app; if it does
            // not, getUriForFile throws and the outer catch ends the share silently.
            Uri uri = FileProvider.getUriForFile(this, "independenceday.formal.shirt.photoeditor.provider", MainActivity2.this.imageFile);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.setType("image/*");
            intent.putExtra("android.intent.extra.SUBJECT", "");
            intent.putExtra("android.intent.extra.TEXT", "Dress color selection Ideas\nTell about your Ideas\nDownload Dress color selection app...\nhttps://play.google.com/store/apps/details?id=com.example.app");
            intent.putExtra("android.intent.extra.STREAM", uri);
            startActivity(Intent.createChooser(intent, "Share Cover Image"));
        } catch (Exception e) {
        }
    }

    /**
     * i is a list position and category picks the array: 1 shirt, 2 pant, 3 belt, 4 the left and
     * right pair. i must be within that array or the lookup throws. Any other category changes no
     * image and only hides the panels. Every call ends by hiding the four panels and upperPanel
     * and showing the save button; lowerPanel is not hidden here.
     */
    public void applySelection(int i, int category) {
        if (category == 1) {
            this.shirtImage.setBackgroundResource(this.shirtDrawables[i]);
            this.shirtThumb.setBackgroundResource(this.shirtDrawables[i]);
           // Restacking in this order leaves topImage above the belt and the belt above the shirt
           // after each change.
           this.shirtImage.bringToFront();
            this.beltImage.bringToFront();
            topImage.bringToFront();
        }
        if (category == 2) {
            this.pantImage.setBackgroundResource(this.pantDrawables[i]);
            pantThumb.setBackgroundResource(this.pantDrawables[i]);
           this.shirtImage.bringToFront();
            this.beltImage.bringToFront();
            topImage.bringToFront();
            // Per-pant horizontal offsets for the left and right images
            if (i == 0) {
                this.rightSleeveImage.animate().translationX(0.0f);
                this.leftSleeveImage.animate().translationX(0.0f);
            }
            if (i == 1) {
                this.rightSleeveImage.animate().translationX(0.0f);
                this.leftSleeveImage.animate().translationX(0.0f);
            }
            if (i == 2) {
                this.rightSleeveImage.animate().translationX(0.0f);
                this.leftSleeveImage.animate().translationX(0.0f);
            }
            if (i == 3) {
                this.rightSleeveImage.animate().translationX(0.0f);
                this.leftSleeveImage.animate().translationX(0.0f);
            }
            if (i == 4) {
                this.rightSleeveImage.animate().translationX(0.0f);
                this.leftSleeveImage.animate().translationX(0.0f);
            }
            if (i == 5) {
                // Offsets are dp times density; at density 2.0 pant 5 moves the right image 34 px
                // and the left one 6 px.
                this.rightSleeveImage.animate().translationX(this.density * 17.0f);
                this.leftSleeveImage.animate().translationX(this.density * 3.0f);
            }
            if (i == 6) {
                this.rightSleeveImage.animate().translationX(this.density * 12.0f);
                this.leftSleeveImage.animate().translationX(this.density * 5.0f);
            }
            if (i == 7) {
                this.rightSleeveImage.animate().translationX(this.density * 24.0f);
                this.leftSleeveImage.animate().translationX(this.density * -4.0f);
            }
            if (i == 8) {
                this.rightSleeveImage.animate().translationX(this.density * 24.0f);
                this.leftSleeveImage.animate().translationX(this.density * 3.0f);
            }
            if (i == 25) {
                this.rightSleeveImage.animate().translationX(this.density * 8.0f);
                this.leftSleeveImage.animate().translationX(this.density * 5.0f);
            }
            if (i == 9) {
                this.rightSleeveImage.animate().translationX(0.0f);
                this.leftSleeveImage.animate().translationX(0.0f);
            }
            if (i == 10) {
                this.rightSleeveImage.animate().translationX(this.density * -7.0f);
                this.leftSleeveImage.animate().translationX(this.density * -2.0f);
            }
            if (i == 11) {
                this.rightSleeveImage.animate().translationX(this.density * 18.0f);
                this.leftSleeveImage.animate().translationX(this.density * 13.0f);
            }
            if (i == 12) {
                this.rightSleeveImage.animate().translationX(this.density * 30.0f);
                this.leftSleeveImage.animate().translationX(this.density * 2.0f);
            }
            if (i == 13) {
                this.rightSleeveImage.animate().translationX(this.density * 20.0f);
                this.leftSleeveImage.animate().translationX(this.density * 5.0f);
            }
            if (i == 14) {
                this.rightSleeveImage.animate().translationX(this.density * 15.0f);
                this.leftSleeveImage.animate().translationX(this.density * 5.0f);
            }
            if (i == 15) {
                this.rightSleeveImage.animate().translationX(this.density * 50.0f);
                this.leftSleeveImage.animate().translationX(this.density * -14.0f);
            }
            if (i == 16) {
                // This right offset is a plain 22 px, not multiplied by density, so its size on
                // screen depends on the display.
                this.rightSleeveImage.animate().translationX(22.0f);
                this.leftSleeveImage.animate().translationX(this.density * 0.0f);
            }
            if (i == 17) {
                this.rightSleeveImage.animate().translationX(this.density * 14.0f);
                this.leftSleeveImage.animate().translationX(this.density * 0.0f);
            }
            if (i == 18) {
                this.rightSleeveImage.animate().translationX(this.density * 18.0f);
                this.leftSleeveImage.animate().translationX(this.density * -8.0f);
            }
            if (i == 19) {
                this.rightSleeveImage.animate().translationX(this.density * 15.0f);
                this.leftSleeveImage.animate().translationX(this.density * -20.0f);
            }
            if (i == 20) {
                this.rightSleeveImage.animate().translationX(this.density * 30.0f);
                this.leftSleeveImage.animate().translationX(this.density * 7.0f);
            }
            // The largest spread of the table: at density 2.0 the right image moves 120 px and the
            // left one 70 px the other way.
            if (i == 21) {
                this.rightSleeveImage.animate().translationX(this.density * 60.0f);
                this.leftSleeveImage.animate().translationX(this.density * -35.0f);
            }
            // Positions 24, 26, 27 and 28, like 0 to 4 and 9, put both images back at no offset.
            if (i == 24 || i == 28 || i == 27 || i == 26) {
                this.rightSleeveImage.animate().translationX(0.0f);
                this.leftSleeveImage.animate().translationX(0.0f);
            }
            if (i == 22 || i == 23) {
                this.rightSleeveImage.animate().translationX(this.density * 3.0f);
                this.leftSleeveImage.animate().translationX(this.density * 3.0f);
            }
        }
        if (category == 3) {
            this.beltImage.setBackgroundResource(this.beltDrawables[i]);
            this.beltThumb.setBackgroundResource(this.beltDrawables[i]);
            this.shirtImage.bringToFront();
            this.beltImage.bringToFront();
            topImage.bringToFront();
        }
        if (category == 4) {
            // One position indexes both arrays; both hold 19 entries, so i from 0 to 18 is valid
            // for each.
            this.leftSleeveImage.setBackgroundResource(this.leftSleeveDrawables[i]);
            this.rightSleeveImage.setBackgroundResource(this.rightSleeveDrawables[i]);
            this.shoeThumb.setBackgroundResource(this.rightSleeveDrawables[i]);
            this.shirtImage.bringToFront();
            this.beltImage.bringToFront();
            topImage.bringToFront();
        }
        this.shirtPanel.setVisibility(View.INVISIBLE);
        this.pantPanel.setVisibility(View.INVISIBLE);
        this.beltPanel.setVisibility(View.INVISIBLE);
        this.shoePanel.setVisibility(View.INVISIBLE);
        this.saveButton.setVisibility(View.VISIBLE);
        this.upperPanel.setVisibility(View.INVISIBLE);
    }

    /**
     * Renders the view at its current size into a new ARGB_8888 bitmap; the view must already be
     * laid out, since a width or height of 0 makes createBitmap throw.
     */
    public final Bitmap captureView(View view) {

        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return cropTransparent(bitmap);
    }

    // Crops the bitmap to the bounds of its non-transparent pixels; null when all pixels are transparent
    public Bitmap cropTransparent(Bitmap bitmap) {
        // Bounds start inverted (min at the size, max at -1) so the first opaque pixel sets all
        // four; if none is found they stay inverted.
        int minX = bitmap.getWidth();
        int minY = bitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // Shifting by 24 leaves the alpha byte, but the shift is signed, so the mask is
                // needed: 0x80FF0000 >> 24 is negative, and & 255 turns it into 128.
                if (((bitmap.getPixel(x, y) >> 24) & 255) > 0) {
                    if (x < minX) {
                        minX = x;
                    }
                    if (x > maxX) {
                        maxX = x;
                    }
                    if (y < minY) {
                        minY = y;
                    }
                    if (y > maxY) {
                        maxY = y;
                    }
                }
            }
        }
        // Example: opaque pixels only at (2,3) and (5,7) give minX 2, maxX 5, minY 3, maxY 7, so
        // the crop starts at (2,3) and is 4 wide and 5 high.
        if (maxX >= minX && maxY >= minY) {
            return Bitmap.createBitmap(bitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
        }
        return null;
    }

}
