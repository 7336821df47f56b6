/*
 * Lets the user trace a freehand outline over a picture and cut it out. onCreate takes the bitmap
 * passed in through AppConstants.sharedBitmap and scales it to fit the screen, less 1 dp of width
 * and 60 dp of height. It then places a FreeCropView of exactly that size in cropContainer, and
 * rotate and reset rebuild that view through setupCropView. Done masks the bitmap with the traced
 * points and puts the result in imageView. A delayed SaveRunnable then snapshots rootLayout back
 * into AppConstants.sharedBitmap and opens MainActivity2, while a full-screen ad is reloaded on
 * each resume and shown from a delayed runnable that onPause cancels.
 */
package independenceday.formal.shirt.photoeditor.Activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;

import independenceday.formal.shirt.photoeditor.R;
import independenceday.formal.shirt.photoeditor.View.FreeCropView;

import unnamed.AppConstants;
import unnamed.InterstitialListener;
import unnamed.InterstitialRunnable;

public class Freecropactivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * The bitmap being cropped. onCreate and the rotate button replace it, and setupCropView and
     * saveCroppedImage read its size and pixels.
     */
    public Bitmap sourceBitmap;
    public FreeCropView cropView;
    public ImageView imageView;
    public LinearLayout doneLayout, resetLayout, rotateLayout;
    public InterstitialAd interstitialAd;
    public int screenWidth, screenHeight;
    public ProgressDialog progressDialog;
    public RelativeLayout closeLayout;
    public int imageWidth,imageHeight;
    public RelativeLayout rootLayout,cropContainer;

    public int   rotation = 0;
    public Handler handler = new Handler();
    /**
     * Posted in onResume with a 3 s delay and removed in onPause; the same instance is reused on
     * every resume.
     */
    public Runnable adRunnable = new InterstitialRunnable(this);

    public static Bitmap captureView(Freecropactivity activity, View view) {
        return activity.getBitmapFromView(view);
    }

    public static RelativeLayout getRootLayout(Freecropactivity activity) {
        return activity.rootLayout;
    }

    public static ImageView getImageView(Freecropactivity activity) {
        return activity.imageView;
    }

    public static void refreshCropView(Freecropactivity activity) {
        activity.setupCropView();
    }

    public static ProgressDialog getProgressDialog(Freecropactivity activity) {
        return activity.progressDialog;
    }

    public static InterstitialAd getInterstitialAd(Freecropactivity activity) {
        return activity.interstitialAd;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_crop);
        sourceBitmap = AppConstants.sharedBitmap;
        cropContainer = findViewById(R.id.crop_it);
        resetLayout = findViewById(R.id.reset);
        resetLayout.setOnClickListener(this);
        doneLayout = findViewById(R.id.done);
        doneLayout.setOnClickListener(this);
        closeLayout = findViewById(R.id.closeView);

        closeLayout.setOnClickListener(this);
        imageView = findViewById(R.id.our_image);

        rotateLayout = findViewById(R.id.rotate);
        rotateLayout.setOnClickListener(this);
        rootLayout = findViewById(R.id.rootRelative);
        rootLayout.setVisibility(View.INVISIBLE);

        imageWidth = sourceBitmap.getWidth();
        imageHeight = sourceBitmap.getHeight();

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        final float scale = getResources().getDisplayMetrics().density;

        // On a 1080 x 1920 screen with density 3, max_WIDTH is 1080 - 3 = 1077 and max_HEIGHT is
        // 1920 - 180 = 1740, and the loops below aim the image at that box.
        int max_WIDTH = screenWidth - (int) (1 * scale);
        int max_HEIGHT = screenHeight - (int) (60 * scale);

        // Enlarge small images step by step towards the available area
        if (imageWidth < max_WIDTH && imageHeight < max_HEIGHT) {

            // Each step multiplies both sides by 1.1 and truncates, and stops once the width
            // reaches max_WIDTH - 20 or the height reaches max_HEIGHT. The last step can therefore
            // overshoot: against a 1077 limit a width of 1032 grows to 1135, and the shrink loop
            // then corrects it.
            while (imageWidth < (max_WIDTH - 20) && imageHeight < max_HEIGHT) {

                imageWidth = (int) (imageWidth * 1.1);
                imageHeight = (int) (imageHeight * 1.1);
                System.out.println("mImageWidth" + imageWidth + "mImageHeight" + imageHeight);
            }
            // The grown bitmap gets a crop view straight away. The shrink pass below then rescales
            // and calls setupCropView again, which replaces that view.
            sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, imageWidth, imageHeight, true);
            System.out.println("mImageWidth" + imageWidth + "mImageHeight" + imageHeight);
            setupCropView();

        }

        // Shrink the image until it fits the available area
        while (imageWidth > max_WIDTH || imageHeight > max_HEIGHT) {

            // Both sides shrink by 10% per pass with truncation, so a 1135-wide image becomes 1021
            // in one pass against a 1077 limit. Both sides use the same factor, so the aspect
            // ratio holds to within rounding.
            imageWidth = (int) (imageWidth * 0.9);
            imageHeight = (int) (imageHeight * 0.9);
            System.out.println("mImageWidth" + imageWidth + "mImageHeight" + imageHeight);

        }
        // Runs even when neither loop changed the size, so setupCropView always sees a bitmap of
        // exactly imageWidth x imageHeight.
        sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, imageWidth, imageHeight, true);
        System.out.println("mImageWidth" + imageWidth + "mImageHeight" + imageHeight);
        setupCropView();

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.closeView:
                closeLayout.setVisibility(View.GONE);

                break;

            case R.id.done:
                rootLayout.setVisibility(View.VISIBLE);
                // rootLayout is made visible before this check, so it is visible in both branches,
                // and the snackbar attaches to it. With no traced points, Done only shows that
                // message.
                if (cropView.points.size() == 0) {
                    final int duration = Snackbar.LENGTH_SHORT;
                    Snackbar snackbar = Snackbar.make(rootLayout, "Please Crop it", duration);
                    TextView snackbarActionTextView = snackbar.getView().findViewById(R.id.snackbar_text);
                    snackbarActionTextView.setTextColor(Color.WHITE);
                    snackbar.show();

                } else {

                    // The result picks the blend mode in saveCroppedImage: true keeps the pixels
                    // inside the outline, false keeps those outside it.
                    boolean value = cropView.shouldKeepInside();
                    System.out.println("boolean_value" + value);
                    saveCroppedImage(value);

                    progressDialog = ProgressDialog.show(Freecropactivity.this, "Please Wait", "Image is saving");
                    // The capture runs at least 100 ms later on the main thread, after this click
                    // handler returns. That leaves room for the dialog and the new imageView
                    // content to be laid out and drawn before rootLayout is snapshotted.
                    new Handler().postDelayed(new SaveRunnable(this), 100);
                }
                break;

            case R.id.reset:
                // Clearing imageView drops any earlier cut-out so that only the rebuilt crop view
                // shows.
                imageView.setImageBitmap(null);
                setupCropView();
                break;

            case R.id.rotate:
                // The rotation is always 90 and is applied to the already rotated bitmap, so each
                // press adds another quarter turn. A turn swaps width and height, so the result is
                // scaled down when it no longer fits the area that onCreate fits the image into.
                rotation = 90;
                sourceBitmap = rotateImage(sourceBitmap, rotation);
                float density = getResources().getDisplayMetrics().density;
                // Against the 1077 x 1740 box, a 1077 x 1400 image rotated to 1400 x 1077 gets fit
                // = min(1, 1077/1400, 1740/1077), about 0.769, which gives roughly 1077 x 828.
                // Because fit is capped at 1, a rotated image is never enlarged.
                float fit = Math.min(1f, Math.min((screenWidth - (int) density) / (float) sourceBitmap.getWidth(), (screenHeight - (int) (60 * density)) / (float) sourceBitmap.getHeight()));
                sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, (int) (sourceBitmap.getWidth() * fit), (int) (sourceBitmap.getHeight() * fit), true);
                imageView.setImageBitmap(null);
                setupCropView();
                break;

        }

    }

    private Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);

        // The whole source is redrawn through the rotation matrix, so a 90 degree turn yields a
        // bitmap with width and height swapped; filter true smooths the resampling.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Without this, the pending ad runnable could still fire after the user has left this
        // screen.
        handler.removeCallbacks(adRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new ad object is created and loaded on every resume, and the previous one is destroyed.
        // adRunnable runs 3 s later, unless onPause removes it first, and shows the ad only if
        // loading has finished by then.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial_2));

        interstitialAd.setAdListener(new InterstitialListener(this));

        interstitialAd.loadAd();

        handler.postDelayed(adRunnable, 3000);

    }

    public final void setupCropView() {
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) cropContainer.getLayoutParams();
        // The container is resized to the bitmap in pixels on every rebuild, so after a rotate it
        // follows the swapped width and height.
        layoutParams.height = sourceBitmap.getHeight();
        layoutParams.width = sourceBitmap.getWidth();
        cropContainer.setLayoutParams(layoutParams);
        // The previous crop view, with its image and outline, is replaced rather than kept below.
        cropContainer.removeAllViews();
        cropView = new FreeCropView(this, sourceBitmap);
        cropContainer.addView(cropView);

    }




    /**
     * An inner, non-static class: it reads rootLayout, imageView and progressDialog of the
     * enclosing activity directly and uses its own field only to start MainActivity2.
     */
    class SaveRunnable implements Runnable {
        public final Freecropactivity activity;

        public SaveRunnable(Freecropactivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Capturing rootLayout rather than the bitmap stores what is on screen, including the
            // masked result in imageView. After MainActivity2 is launched, the screen is reset for
            // a fresh crop in case the user comes back.
            AppConstants.sharedBitmap = getBitmapFromView(rootLayout);
            activity.startActivity(new Intent(activity, MainActivity2.class));
            imageView.setImageBitmap(null);
            setupCropView();
            progressDialog.dismiss();
        }
    }

    /**
     * Bitmap.createBitmap throws for a zero width or height, so the view must already be laid out.
     * onCreate sets rootLayout to INVISIBLE rather than GONE, which keeps its size.
     */
    public final Bitmap getBitmapFromView(View view) {
        //Define a bitmap with the same size as the view
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        //Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        //Draw the view inside the canvas
        view.draw(canvas);
        return returnedBitmap;
    }


    public void saveCroppedImage(boolean value) {
        System.out.println("ImageCrop=-=-=-=-=-");

        // The result canvas is screen-sized, not bitmap-sized, so everything beyond the bitmap
        // stays transparent; the source's config sets the pixel format.
        Bitmap resultBitmap = Bitmap.createBitmap(screenWidth, screenHeight, sourceBitmap.getConfig());

        Canvas tempCanvas = new Canvas(resultBitmap);

        Paint paint = new Paint();

        paint.setMaskFilter(new BlurMaskFilter(40f, BlurMaskFilter.Blur.NORMAL));
        paint.setAntiAlias(true);

        // Reading points.get(0) needs at least one point, which onClick checks first. Because the
        // loop starts at index 0, the first point is also the first lineTo. Under the default fill
        // style the path's enclosed area is filled, and the 40 px blur feathers its edge.
        Path path = new Path();
        path.moveTo(cropView.points.get(0).x, cropView.points.get(0).y);
        for (int i = 0; i < cropView.points.size(); i++) {

            path.lineTo(cropView.points.get(i).x,
                    cropView.points.get(i).y);
        }


        System.out.println("points" + cropView.points.size());
        tempCanvas.drawPath(path, paint);


        // SRC_IN keeps bitmap pixels only where the blurred shape was painted, weighted by its
        // alpha; SRC_OUT keeps them only where it was not, which gives the inverse cut.
        if (value)
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        else
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        tempCanvas.drawBitmap(sourceBitmap, 0, 0, paint);


        // The result replaces imageView's content, and SaveRunnable later captures it as part of
        // rootLayout.
        imageView.setImageBitmap(resultBitmap);

    }

    public static void  showInterstitial(Freecropactivity instance) {
        //Show the ad only once it has loaded
        if ( instance.interstitialAd != null &&  instance.interstitialAd.isAdLoaded()) {
            instance.interstitialAd.show();
        }
    }


}
