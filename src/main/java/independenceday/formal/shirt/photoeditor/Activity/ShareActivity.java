/*
 * Shows the finished image at AppConstants.imagePath and lets the user send it to another app,
 * return to the editing screen or jump to MyCreation. Every button goes through the one onClick
 * switch, which builds an ACTION_SEND image intent for the tapped target and falls back to a toast
 * when that app cannot be started. onCreate wires the views, starts loading an interstitial
 * through adHelper and updates a rating counter kept in preferences, while onResume loads a second
 * interstitial and posts DelayedAdTask. The static dialogCount, the "dialog_count" and "isRated"
 * preferences and AppConstants.rateDialogEnabled are read and written by both onCreate and the
 * buttons of showRateDialog.
 */
package independenceday.formal.shirt.photoeditor.Activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.InterstitialAd;

import independenceday.formal.shirt.photoeditor.R;

import java.io.File;

import unnamed.AdHelperListener;
import unnamed.AdRequest;
import unnamed.AppConstants;
import unnamed.DelayedAdTask;
import unnamed.DelayedRateTask;
import unnamed.InterstitialAd2;
import unnamed.InterstitialListener;

public class ShareActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so it is shared by every instance; onCreate loads it from the "dialog_count"
     * preference, and the rate dialog's Rate button increments and saves it.
     */
    public static int dialogCount = 0;

    public ImageView backButton, homeButton, finalImageView, whatsappButton, twitterButton, moreButton, facebookButton, instagramButton, hikeButton;
    public TextView finalImagePathText;
    /**
     * Set in onCreate from AppConstants.imagePath before any button can be tapped, and passed to
     * FileProvider.getUriForFile by the share cases.
     */
    public File imageFile;
    public Intent shareIntent;

    //    Interstitial variables
    public InterstitialAd interstitialAd;
    /**
     * Loaded once in onCreate, reloaded by requestAd, and shown only from the home case once
     * isLoaded() reports true.
     */
    public InterstitialAd2 adHelper;
    /**
     * Runs delayedAdTask 3000 ms after each onResume.
     */
    public Handler handler = new Handler();

    @Override
    public void onClick(View v) {

        // Rebuilt on every click before the switch runs; each share case below builds and starts
        // its own intent.
        shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, AppConstants.shareText + " Created By : " + AppConstants.appLink);
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(AppConstants.imagePath)));
        switch (v.getId()) {
            case R.id.Iv_back_save:
                // Goes back to Backgorund_edit and finishes this screen, so pressing back there
                // does not return here.
                startActivity(new Intent(getApplicationContext(), Backgorund_edit.class));
                finish();

                break;
            case R.id.iv_facebook:

                // getUriForFile runs on every API level, so the provider with this authority must
                // be set up to cover imageFile's path, or this call throws before the version
                // check is reached.
                Uri photoURI = FileProvider.getUriForFile(this, "independenceday.formal.shirt.photoeditor.provider", imageFile);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_TEXT, AppConstants.shareText + " Created By : " + AppConstants.appLink);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
                } else {
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(AppConstants.imagePath)));
                }

                try {
                    // setPackage limits the intent to one app; if that package is not installed,
                    // startActivity throws ActivityNotFoundException, which the catch turns into a
                    // toast instead of a crash.
                    shareIntent.setPackage("com.facebook.katana");
                    startActivity(shareIntent);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }

                break;
            case R.id.iv_whatsapp:
                // Same steps as the previous case, aimed at a different package; only the package
                // name and the toast text change.
                Uri photoURI2 = FileProvider.getUriForFile(this, "independenceday.formal.shirt.photoeditor.provider", imageFile);
                Intent whatsapp = new Intent(Intent.ACTION_SEND);
                whatsapp.setType("image/*");
                whatsapp.putExtra(Intent.EXTRA_TEXT, AppConstants.shareText + " Created By : " + AppConstants.appLink);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    whatsapp.putExtra(Intent.EXTRA_STREAM, photoURI2);
                } else {
                    whatsapp.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(AppConstants.imagePath)));
                }
                try {

                    whatsapp.setPackage("com.whatsapp");

                    startActivity(whatsapp);

                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }

                break;
            case R.id.iv_instragram:
                // Same pattern again: content URI from API 24, otherwise a file URI, then a
                // package-restricted start guarded by a toast.
                Uri photoURI3 = FileProvider.getUriForFile(this, "independenceday.formal.shirt.photoeditor.provider", imageFile);
                Intent shareIntent3 = new Intent(Intent.ACTION_SEND);
                shareIntent3.setType("image/*");
                shareIntent3.putExtra(Intent.EXTRA_TEXT, AppConstants.shareText + " Created By : " + AppConstants.appLink);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    shareIntent3.putExtra(Intent.EXTRA_STREAM, photoURI3);
                } else {
                    shareIntent3.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(AppConstants.imagePath)));
                }

                try {
                    shareIntent3.setPackage("com.instagram.android");
                    startActivity(shareIntent3);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Instragram doesn't installed", Toast.LENGTH_LONG).show();
                }

                break;
            case R.id.iv_tiwetter:
                // Same pattern, for a different target package.
                Uri photoURI4 = FileProvider.getUriForFile(this, "independenceday.formal.shirt.photoeditor.provider", imageFile);
                Intent shareIntent4 = new Intent(Intent.ACTION_SEND);
                shareIntent4.setType("image/*");
                shareIntent4.putExtra(Intent.EXTRA_TEXT, AppConstants.shareText + " Created By : " + AppConstants.appLink);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    shareIntent4.putExtra(Intent.EXTRA_STREAM, photoURI4);
                } else {
                    shareIntent4.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(AppConstants.imagePath)));
                }
                try {
                    shareIntent4.setPackage("com.twitter.android");
                    startActivity(shareIntent4);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Twitter doesn't installed", Toast.LENGTH_LONG).show();
                }

                break;
            case R.id.Iv_home:
                Intent intent = new Intent(this, MyCreation.class);
                // NEW_TASK together with CLEAR_TASK empties the current task, so MyCreation
                // becomes its only activity and back from there does not lead to the share or edit
                // screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                // The ad is shown only when adHelper exists and has finished loading; otherwise
                // navigation goes ahead with no ad.
                if (adHelper != null && adHelper.isLoaded())
                    adHelper.delegate.show();
                finish();
                break;

            case R.id.iv_more:
                Uri photoURI6 = FileProvider.getUriForFile(this, "independenceday.formal.shirt.photoeditor.provider", imageFile);
                Intent shareIntent6 = new Intent(Intent.ACTION_SEND);
                shareIntent6.setType("image/*");
                // This case uses moreShareText and the slightly different " Create By : " wording,
                // unlike the package-specific cases.
                shareIntent6.putExtra(Intent.EXTRA_TEXT, AppConstants.moreShareText + " Create By : " + AppConstants.appLink);
                shareIntent6.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getApplicationContext(), "independenceday.formal.shirt.photoeditor.provider", new File(AppConstants.imagePath)));
                startActivity(Intent.createChooser(shareIntent6, "Share Image using"));
                break;
            case R.id.iv_Hike:
                Uri photoURI5 = FileProvider.getUriForFile(this, "independenceday.formal.shirt.photoeditor.provider", imageFile);
                Intent shareIntent5 = new Intent(Intent.ACTION_SEND);
                shareIntent5.setType("image/*");
                shareIntent5.putExtra(Intent.EXTRA_TEXT, AppConstants.shareText + " Created By : " + AppConstants.appLink);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    shareIntent5.putExtra(Intent.EXTRA_STREAM, photoURI5);
                } else {
                    shareIntent5.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(AppConstants.imagePath)));
                }

                try {
                    shareIntent5.setPackage("com.bsb.hike");
                    startActivity(shareIntent5);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Hike doesn't installed", Toast.LENGTH_LONG).show();
                }

                break;


        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_share);
        // Hides the status bar for this screen; the full-image and rate dialogs set their own
        // window flags.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

    backButton = findViewById(R.id.Iv_back_save);
    backButton.setOnClickListener(this);

    homeButton = findViewById(R.id.Iv_home);
    homeButton.setOnClickListener(this);

    finalImageView = findViewById(R.id.finalimg);
    finalImageView.setImageURI(Uri.parse(AppConstants.imagePath));
    finalImageView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tapping the preview opens a translucent, title-less dialog showing the same image
            // full screen; tapping outside it closes it.
            final Dialog dialog = new Dialog(ShareActivity.this,
                    android.R.style.Theme_Translucent);

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            double height = (displayMetrics.heightPixels * 1.0);
            double width = (displayMetrics.widthPixels * 1.0);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            dialog.setContentView(independenceday.formal.shirt.photoeditor.R.layout.activity_full_image_disply);
            // Sized to the display's full pixel width and height read just above, after
            // setContentView so the layout applies to the inflated window.
            dialog.getWindow().setLayout((int) (width), (int) (height));
            dialog.setCanceledOnTouchOutside(true);

            ImageView bckImage = dialog.findViewById(independenceday.formal.shirt.photoeditor.R.id.iv_image);
            bckImage.setImageURI(Uri.parse(AppConstants.imagePath));


            dialog.show();


        }
    });


    finalImagePathText = findViewById(R.id.tvFinalImagePath);
    // A TextView with marquee ellipsizing scrolls only while it is selected, which lets a long
    // path move across the screen.
    finalImagePathText.setSelected(true);
    finalImagePathText.setText(AppConstants.imagePath);


    whatsappButton = findViewById(R.id.iv_whatsapp);
    whatsappButton.setOnClickListener(this);
    facebookButton = findViewById(R.id.iv_facebook);
    facebookButton.setOnClickListener(this);
    instagramButton = findViewById(R.id.iv_instragram);
    instagramButton.setOnClickListener(this);
    hikeButton = findViewById(R.id.iv_Hike);
    hikeButton.setOnClickListener(this);
    moreButton = findViewById(R.id.iv_more);
    moreButton.setOnClickListener(this);
    twitterButton = findViewById(R.id.iv_tiwetter);
    twitterButton.setOnClickListener(this);

        // The blink animation runs on the home button to draw attention to it.
        Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        homeButton.startAnimation(myAnim);

    // Configured with the full-screen unit ID and an AdHelperListener bound to this activity, then
    // the load starts right away so the ad can be ready by the time home is tapped.
    adHelper = new InterstitialAd2(this);
    adHelper.setAdUnitId(getString(R.string.interstitial_full_screen));
        adHelper.setAdListener(new AdHelperListener(this));

        AdRequest adRequest = new AdRequest.Builder().build();
        adHelper.delegate.loadAd(adRequest.requestData);
        imageFile = new File(AppConstants.imagePath);

        // The rate task is posted only when the stored count is exactly 1; for example a stored 3
        // schedules nothing and, once rated, is saved as 4.
        dialogCount = AppConstants.getIntPref(ShareActivity.this, "dialog_count");
        // isFinishing() keeps the delayed rate task from being posted for an activity that is
        // already closing.
        if (dialogCount == 1 && !isFinishing()) {
            new Handler().postDelayed(
                    new DelayedRateTask(this), 2000);
        }
        // Once rated, the counter cycles from 1 to 5
        if (AppConstants.getBooleanPref(ShareActivity.this, "isRated")) {
            // Increment and wrap: a stored 5 becomes 6, is reset to 1 and saved, so the next
            // onCreate posts the rate task again. Without "isRated" the count is never advanced
            // here, so a stored 1 posts the task on every onCreate.
            dialogCount++;
            if (dialogCount == 6) {
                dialogCount = 1;
            }
            AppConstants.putIntPref(ShareActivity.this, "dialog_count", dialogCount);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // A new InterstitialAd is created and loaded on every resume, replacing the previous one
        // held in interstitialAd.
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial_2));
        interstitialAd.setAdListener(new InterstitialListener(this));
        interstitialAd.loadAd();
        // delayedAdTask is posted on the shared handler 3000 ms after each resume.
        handler.postDelayed(delayedAdTask, 3000);
    }

    /**
     * Built once when the activity is constructed and reused for every postDelayed call in
     * onResume.
     */
    public Runnable delayedAdTask = new DelayedAdTask(this);

    /**
     * Shows the interstitial only when one has been created and reports isAdLoaded(); otherwise it
     * does nothing.
     */
    public static void showAd(ShareActivity activity) {
        if (getInterstitialAd(activity) != null) {

            if (getInterstitialAd(activity).isAdLoaded()) {
                getInterstitialAd(activity).show();
            }

        }
    }

    public static InterstitialAd getInterstitialAd(ShareActivity activity) {
        return activity.interstitialAd;
    }

    /**
     * Starts a fresh load on the same adHelper with a new request, leaving its unit ID and
     * listener unchanged.
     */
    public static void requestAd(ShareActivity activity) {
        AdRequest adRequest = new AdRequest.Builder().build();
        activity.adHelper.delegate.loadAd(adRequest.requestData);
    }


    public void openPlayStore() {
        Uri uri = Uri.parse(AppConstants.appLink);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Opens AppConstants.appLink with ACTION_VIEW; if no app can handle the link,
        // ActivityNotFoundException is caught and a toast is shown.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Builds a full-screen rate dialog with three choices that write "isRated" and "dialog_count",
     * which onCreate reads on its next run.
     */
    public void showRateDialog() {


        final Dialog dialog = new Dialog(ShareActivity.this, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        double height = (displayMetrics.heightPixels * 1.0);
        double width = (displayMetrics.widthPixels * 1.0);
        // Not cancelable, so the back key cannot close it; only the three buttons dismiss it.
        dialog.setCancelable(false);

        dialog.getWindow().setBackgroundDrawableResource(R.color.primarytrans);

        dialog.getWindow().setLayout((int) (width * 1.0), (int) (height * 1.0));

        dialog.setContentView(independenceday.formal.shirt.photoeditor.R.layout.rate_dialog);

        TextView RateButton = dialog.findViewById(R.id.rate);
        TextView LaterButton = dialog.findViewById(R.id.remindlater);
        TextView NoButton = dialog.findViewById(R.id.nothanks);
        ImageView ivDialog = dialog.findViewById(R.id.img);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.blink);
        ivDialog.setAnimation(anim);
        RateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openPlayStore();
                // Rating moves the count off 1 and sets "isRated", so from then on onCreate
                // advances it through 1 to 5 and the rate task comes back only when it wraps to 1.
                dialogCount++;
                AppConstants.putIntPref(ShareActivity.this, "dialog_count", dialogCount);
                AppConstants.putBooleanPref(ShareActivity.this, "isRated", true);
                dialog.dismiss();

            }
        });
        LaterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Also clears rateDialogEnabled, so while it stays false, later calls to
                // showRateDialog build the dialog but never show it.
                AppConstants.rateDialogEnabled = false;
                AppConstants.putBooleanPref(ShareActivity.this, "isRated", false);
                AppConstants.putIntPref(ShareActivity.this, "dialog_count", 1);
                dialog.cancel();


            }
        });
        NoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the count to 1 with "isRated" false; onCreate then never advances it, so
                // the rate task is posted on every later onCreate.
                AppConstants.putBooleanPref(ShareActivity.this, "isRated", false);
                AppConstants.putIntPref(ShareActivity.this, "dialog_count", 1);
                dialog.cancel();


            }
        });
        // Everything above is set up on each call, but the dialog appears only while
        // rateDialogEnabled is true.
        if (AppConstants.rateDialogEnabled) {
            dialog.show();
        }
    }

}
