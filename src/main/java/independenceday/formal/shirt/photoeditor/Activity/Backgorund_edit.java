/*
 * Builds the final picture: the shared bitmap from AppConstants sits over one of five background
 * drawables, and each text made on the text-effect screen is added on top as a movable image. The
 * background strip and this screen share SelectionState.selectedPosition: a tap in the strip
 * writes the index and then calls applyBackground, which reads it. Saving flattens the whole frame
 * layout into a PNG and records its path in AppConstants.imagePath. It then opens the share screen
 * and closes this one.
 */
package independenceday.formal.shirt.photoeditor.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import independenceday.formal.shirt.photoeditor.R;
import independenceday.formal.shirt.photoeditor.TextDemo_New.Act_TextEffect;
import unnamed.AppConstants;
import unnamed.BackgroundAdapter;
import unnamed.ImageTouchListener;
import unnamed.SelectionState;

/** Background screen: the dressed picture over a chosen background, with movable text; save opens the share screen. */
public class Backgorund_edit extends AppCompatActivity {
    /**
     * Indexed by SelectionState.selectedPosition. The strip is built from this same array, so cell
     * i and entry i are the same drawable, and the stored index must stay below five.
     */
    public int[] backgrounds = {R.drawable.bg_back1, R.drawable.bg_back2, R.drawable.bg_back3, R.drawable.bg_back4, R.drawable.bg_back5};
    public FrameLayout editLayout;
    public ImageView backgroundImage, mainImage;
    public RecyclerView backgroundList;
    public Button textButton, saveButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bg_activity_background_edit);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        editLayout = findViewById(R.id.bgEditLay);
        backgroundImage = findViewById(R.id.bgImage);
        mainImage = findViewById(R.id.bgPicture);
        // The picture arrives through the static field rather than the intent, so the previous
        // screen must set it before starting this one.
        mainImage.setImageBitmap(AppConstants.sharedBitmap);
        backgroundList = (RecyclerView) findViewById(R.id.bgList);
        backgroundList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        backgroundList.setAdapter(new BackgroundAdapter(this, backgrounds));
        // Shows whatever position SelectionState already holds, which may be a choice kept from an
        // earlier visit rather than the first background.
        applyBackground();

        textButton = findViewById(R.id.bgText);
        textButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 10 is matched in onActivityResult. The text bitmap itself comes
                // back through Act_TextEffect.resultBitmap, not through the result intent.
                startActivityForResult(new Intent(Backgorund_edit.this, Act_TextEffect.class), 10);
            }
        });
        saveButton = findViewById(R.id.bgSave);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must run before the share screen starts, because that screen reads
                // AppConstants.imagePath, which saveImage sets.
                saveImage();
                startActivity(new Intent(Backgorund_edit.this, ShareActivity.class));
                finish();
            }
        });
    }

    public void applyBackground() {
        backgroundImage.setImageResource(backgrounds[SelectionState.selectedPosition]);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled text screen or any other request adds nothing.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            ImageView textImage = new ImageView(this);
            textImage.setImageBitmap(Act_TextEffect.resultBitmap);
            // Each text image gets its own touch listener, so several texts can be added and moved
            // independently.
            textImage.setOnTouchListener(new ImageTouchListener());
            // Added after the picture and centred, so the text draws above it and is part of the
            // saved image.
            editLayout.addView(textImage, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    /** Draws the background, picture and text into one PNG in the creations folder and points imagePath at it. */
    public void saveImage() {
        // Sized to the frame layout in pixels, so the saved image matches what is on screen,
        // background included.
        Bitmap bitmap = Bitmap.createBitmap(editLayout.getWidth(), editLayout.getHeight(), Bitmap.Config.ARGB_8888);
        editLayout.draw(new Canvas(bitmap));
        File folder = new File(Environment.getExternalStorageDirectory(), AppConstants.folderName);
        folder.mkdirs();
        // The millisecond timestamp gives each save its own name, so earlier creations are not
        // overwritten.
        File file = new File(folder, "Image_" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppConstants.imagePath = file.getAbsolutePath();
    }
}
