/*
 * Lists saved images from the external-storage folder named by AppConstants.folderName, newest
 * first, in a grid backed by the static creationPaths list, and runs a rate prompt. In onCreate,
 * the stored dialog_count and isRated preferences decide whether RateDialogTask is posted. The
 * buttons in showRateDialog rewrite both preferences, and rateDialogEnabled, checked last, decides
 * whether the dialog actually appears. Going back, by key or by button, restarts Home_activity in
 * a cleared task.
 */
package independenceday.formal.shirt.photoeditor.Activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import independenceday.formal.shirt.photoeditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.AppConstants;
import unnamed.CreationAdapter;
import unnamed.CreationItemClickListener;
import unnamed.RateDialogTask;

public class MyCreation extends AppCompatActivity {
    public GridView creationGrid;

    /**
     * Static and handed to the adapter; it is cleared and refilled on each onCreate.
     */
    public static ArrayList<String> creationPaths = new ArrayList<>();

    public CreationAdapter creationAdapter;
    public static int pendingCount;
    public ImageView backButton;
    /**
     * In-memory copy of the dialog_count preference; being static, it keeps its value across
     * instances within the process.
     */
    public static int dialogCount;

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), Home_activity.class);
        // Clearing the task removes this activity and everything below it, leaving a fresh
        // Home_activity as the only screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // With isRated true the stored count cycles from 1 to 5. A stored 1 posts RateDialogTask
        // after 2000 ms and is saved as 2, and a 5 becomes 6 and wraps to 1, so the task is posted
        // on every fifth open. With isRated false the count is not advanced, so a stored 1 posts
        // it on every open.
        dialogCount=AppConstants.getIntPref(this,"dialog_count");
        if (dialogCount == 1) {
            if (!isFinishing()) {
                new Handler().postDelayed(new RateDialogTask(this),2000);
            }
        }

        if(AppConstants.getBooleanPref(this,"isRated")) {
            dialogCount++;

            if (dialogCount == 6) {
                dialogCount = 1;
            }
            AppConstants.putIntPref(this, "dialog_count", dialogCount);

        }


        creationGrid = findViewById(R.id.lv_my_creation);
        // The adapter holds this same list instance, so the grid shows the cleared and refilled
        // contents once setAdapter runs.
        creationAdapter = new CreationAdapter(this, creationPaths);


        creationPaths.clear();


        File folder = new File(Environment.getExternalStorageDirectory().getPath() + "/" + AppConstants.folderName + "/");

        // listFiles returns null when the folder is missing or cannot be read; the else branch
        // handles that case.
        File[] files = folder.listFiles();


        if (files != null) {


            // Sorted oldest first by modification time, then walked backwards: newest first.
            Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
            for (int i = files.length - 1; i >= 0; i--) {

                String pathofimage = files[i].toString();
                File f = new File(pathofimage);



                // Files of 1024 bytes or fewer are skipped. The extension test is a case-sensitive
                // substring match on the whole path.
                if (f.length() > 1024) {


                    if (f.toString().contains(".jpg") || f.toString().contains(".png") || f.toString().contains(".jpeg"))
                        creationPaths.add(pathofimage);

                }

                System.out.println(pathofimage);
            }
        } else {
            System.out.println("Empty Folder");
        }

        creationGrid.setAdapter(creationAdapter);
        creationGrid.setOnItemClickListener(new CreationItemClickListener(this));


        backButton = findViewById(R.id.Iv_back_creation);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    public void openRatingPage() {

        // If no installed app handles this VIEW intent, ActivityNotFoundException is thrown and a
        // toast is shown instead.
        Uri uri = Uri.parse(AppConstants.rateUrl);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }



    public void showRateDialog() {
        // Sized to the full screen and not cancelable, so only its three buttons close it.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        double screenHeight = displayMetrics.heightPixels;
        double screenWidth = displayMetrics.widthPixels;
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.color.primarytrans);
        dialog.getWindow().setLayout((int) (1.0* screenWidth), (int) (1.0 * screenHeight));
        dialog.setContentView(R.layout.rate_dialog);
        TextView rateButton = dialog.findViewById(R.id.rate);
        TextView remindLaterButton = dialog.findViewById(R.id.remindlater);
        TextView noThanksButton = dialog.findViewById(R.id.nothanks);
        ImageView img = dialog.findViewById(R.id.img);
        img.setAnimation(AnimationUtils.loadAnimation(this, R.anim.blink));
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the incremented count, and isRated true lets onCreate keep advancing the
                // count on later opens.
                openRatingPage();
                dialogCount++;
                AppConstants.putIntPref(MyCreation.this, "dialog_count", dialogCount);
                AppConstants.putBooleanPref(MyCreation.this, "isRated", true);
                dialog.dismiss();
            }
        });

        remindLaterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // rateDialogEnabled is an in-memory static, so showRateDialog skips showing until
                // it is set back. The stored count of 1 with isRated false makes onCreate post the
                // task again on the next open.
                AppConstants.rateDialogEnabled = false;
                AppConstants.putBooleanPref(MyCreation.this, "isRated", false);
                AppConstants.putIntPref(MyCreation.this, "dialog_count", 1);
                dialog.cancel();
            }
        });
        noThanksButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the same values as remind-later but leaves rateDialogEnabled unchanged.
                AppConstants.putBooleanPref(MyCreation.this, "isRated", false);
                AppConstants.putIntPref(MyCreation.this, "dialog_count", 1);

                dialog.cancel();
            }
        });
        // The dialog is fully built even when this flag is false; it is just not shown.
        if (AppConstants.rateDialogEnabled) {
            dialog.show();
        }
    }
}
