/*
 * Runs the home screen: one button opens the system gallery and another opens MyCreation, and each
 * also shows the AdMob-style interstitial if it has loaded. onCreate sets up and loads that
 * interstitial and a native content ad loader. onResume recreates and loads a com.facebook.ads
 * interstitial and schedules ShowAdTask, which onPause cancels. A picked photo comes back through
 * onActivityResult, is decoded at reduced size into AppConstants.sharedBitmap, and then
 * Freecropactivity is started. The static helpers expose the ad objects and populateContentAdView
 * to code that holds a Home_activity reference.
 */
package independenceday.formal.shirt.photoeditor.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.gms.internal.ads.zzadx;

import independenceday.formal.shirt.photoeditor.R;
import independenceday.formal.shirt.photoeditor.Splash_activity.Second_Start_Activity;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import unnamed.AdClients;
import unnamed.AdImage;
import unnamed.AdListenerAdapter;
import unnamed.AdLoader;
import unnamed.AdLoaderBuilder;
import unnamed.AdUtils;
import unnamed.AdapterFactory;
import unnamed.AppConstants;
import unnamed.BaseNativeAd;
import unnamed.ContentAd;
import unnamed.ContentAdImpl;
import unnamed.ContentAdListenerAdapter;
import unnamed.ContentAdLoadedListener;
import unnamed.FacebookInterstitialListener;
import unnamed.AdRequest;
import unnamed.InterstitialAd2;
import unnamed.InterstitialEventListener;
import unnamed.MediaOptions;
import unnamed.NativeAdEventListener;
import unnamed.NativeOptions;
import unnamed.ShowAdTask;

public class Home_activity extends AppCompatActivity {
    public ImageView pickImageButton;
    public InterstitialAd2 interstitialManager;
    /**
     * Static, so the last picked URI is still readable after this activity instance is gone; it is
     * set only when a pick returns RESULT_OK with data.
     */
    public static Uri selectedImageUri;
    /**
     * Set true only after the picked image decodes without an IOException; nothing here resets it
     * to false.
     */
    public static boolean imagePicked;
    public ImageView openAlbumButton;
    /**
     * Created during construction on the main thread, so the runnables posted to it run on that
     * thread's looper.
     */
    public Handler handler = new Handler();
    /**
     * Null until the first onResume, then replaced on every resume.
     */
    public InterstitialAd interstitialAd;

    /**
     * Delegates to populateContentAdView so code holding only a Home_activity reference can fill a
     * native ad view.
     */
    public static void bindContentAd(Home_activity home_activity, ContentAd contentAd, NativeContentAdView view) {
        home_activity.populateContentAdView(contentAd, view);
    }

    /**
     * Shows the interstitial only when it exists and reports loaded; otherwise it does nothing.
     */
    public static void showAdMobInterstitial(Home_activity home_activity) {
        InterstitialAd2 manager = home_activity.interstitialManager;
        if (manager != null && manager.isLoaded()) {
            home_activity.interstitialManager.delegate.show();
        }
    }

    public static InterstitialAd getFacebookInterstitial(Home_activity home_activity) {
        return home_activity.interstitialAd;
    }

    /**
     * Starts a fresh load with a default-built AdRequest; it reads interstitialManager without a
     * null check, so it must run only after onCreate has created it.
     */
    public static void loadAdMobInterstitial(Home_activity home_activity) {
        InterstitialAd2 manager = home_activity.interstitialManager;
        AdRequest request = new AdRequest.Builder().build();
        manager.delegate.loadAd(request.requestData);
    }

    /**
     * Shows the com.facebook.ads interstitial only if one exists and has finished loading.
     */
    public static void showFacebookInterstitial(Home_activity home_activity) {
        InterstitialAd interstitialAd = home_activity.interstitialAd;
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            home_activity.interstitialAd.show();
        }
    }

    @Override
    public void onBackPressed() {
        // By default super.onBackPressed() finishes this activity, and Second_Start_Activity is
        // then started in its place.
        super.onBackPressed();
        startActivity(new Intent(this, Second_Start_Activity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_activity);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // The ad unit and listener are set before the first loadAd below, so that load uses this
        // unit and its events reach InterstitialEventListener.
        interstitialManager = new InterstitialAd2(this);
        interstitialManager.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialManager.setAdListener(new InterstitialEventListener(this));



        interstitialManager.delegate.loadAd(new AdRequest.Builder().build().requestData);


        AdUtils.checkNotNull(this, "context cannot be null");
        // Each builder step below has its own try, so a RemoteException in one step is logged and
        // the remaining steps still run.
        AdLoaderBuilder builder = AdClients.instance.loaderFactory.createLoaderBuilder(this, getString(R.string.Ad_mob_native_advance), new AdapterFactory());
        try{

            builder.addContentAdListener(new ContentAdListenerAdapter(new ContentAdLoadedListener(this)));
        } catch (RemoteException e) {
            AdUtils.warn("Failed to add content ad listener", e);
        }

        NativeOptions.Builder optionsBuilder = new NativeOptions.Builder();
        optionsBuilder.mediaOptions = new MediaOptions(new MediaOptions.Builder(), null);
        try{

            builder.setNativeAdOptions(new zzadx(optionsBuilder.build()));
        } catch (RemoteException e) {
            AdUtils.warn("Failed to specify native ad options", e);
        }

        try{

            builder.setAdListener(new AdListenerAdapter(new NativeAdEventListener(this)));
        } catch (RemoteException e) {
            AdUtils.warn("Failed to set AdListener.", e);
        }
        // If building the loader throws, adLoader stays null and no native ad is loaded.
        AdLoader adLoader = null;
        try{

            adLoader = new AdLoader(this, builder.buildLoader());
        } catch (RemoteException e) {
            AdUtils.error("Failed to build AdLoader.", e);
        }



        if (adLoader != null)
            adLoader.loadAd(new AdRequest.Builder().build());





        pickImageButton = findViewById(R.id.suit);
        pickImageButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The gallery pick uses request code 20, which onActivityResult checks; the
                // interstitial is shown right after the picker launches, but only if it is already
                // loaded.
                Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i, 20);

                if(interstitialManager.isLoaded())
                    interstitialManager.delegate.show();


            }
        });
        openAlbumButton = findViewById(R.id.myalbum);
        openAlbumButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Opening MyCreation does not finish this activity; the interstitial is shown on
                // top when it is loaded.
                Intent intent = new Intent(Home_activity.this, MyCreation.class);
                Home_activity.this.startActivity(intent);
                if(interstitialManager.isLoaded())
                    interstitialManager.delegate.show();

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new Facebook interstitial is created and loaded on every resume, replacing the
        // previous instance, which is destroyed.
        if (this.interstitialAd != null)
            this.interstitialAd.destroy();
        this.interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial_1));
        this.interstitialAd.setAdListener(new FacebookInterstitialListener(this));

        this.interstitialAd.loadAd();

        // ShowAdTask runs 3000 ms (3 s) after each resume, unless onPause removes it first.
        this.handler.postDelayed(this.showAdRunnable, 3000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the pending ShowAdTask keeps it from running while the activity is in the
        // background; onResume posts it again.
        this.handler.removeCallbacks(this.showAdRunnable);
    }

    /**
     * This instance field is initialized at construction, after handler. The same Runnable object
     * is both posted and removed, which removeCallbacks needs in order to match it.
     */
    public Runnable showAdRunnable = new ShowAdTask(this);

    @Override
    @SuppressLint("WrongConstant")
    public void onActivityResult(int reqCode, int resCode, Intent data)
    {

        // 20 is the request code of the gallery pick
        if (reqCode == 20 && resCode == Activity.RESULT_OK && data != null)
        {
            // Stored before decoding, so it stays set even if decoding then fails.
            selectedImageUri = data.getData();

            try
            {
                // The size is read first, so a large photo is decoded at the smallest power-of-two
                // fraction that still covers the screen; the crop screen scales it to fit anyway.
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A bounds-only decode fills outWidth and outHeight without allocating pixels. It
                // uses up the stream, so a second stream is opened for the real decode.
                options.inJustDecodeBounds = true;
                InputStream bounds = getContentResolver().openInputStream(selectedImageUri);
                BitmapFactory.decodeStream(bounds, null, options);
                bounds.close();
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                options.inSampleSize = 1;
                // Doubles inSampleSize while one more halving still leaves both sides at least
                // screen size. Example: a 4320x7680 photo on a 1080x1920 screen goes from 1 to 2
                // (2160x3840) to 4 (1080x1920), then stops because 540x960 would be too small. A
                // 4000x3000 photo on the same screen stays at 1, since 1500 is under 1920.
                while (options.outWidth / (options.inSampleSize * 2) >= metrics.widthPixels && options.outHeight / (options.inSampleSize * 2) >= metrics.heightPixels)
                    options.inSampleSize *= 2;
                options.inJustDecodeBounds = false;
                InputStream input = getContentResolver().openInputStream(selectedImageUri);
                Bitmap fullBitmap = BitmapFactory.decodeStream(input, null, options);
                input.close();
                // Handed on through a static field, not Intent extras; decodeStream returns null
                // for data it cannot decode, and that null is stored as is.
                AppConstants.sharedBitmap = fullBitmap;
            } catch (IOException ex) {
                // The photo could not be read, so the crop screen is not opened.
                return;
            }
            imagePicked = true;
            // Reached only when both decodes finished without an IOException.
            startActivity(new Intent(this, Freecropactivity.class));
        }
    }

    /**
     * Registers every asset view with adView first, so the getters below return them. Text fields
     * are read from the ad's source one at a time, and each falls back to null on a
     * RemoteException, so one failed field does not stop the others.
     */
    public final void populateContentAdView(ContentAd contentAd, NativeContentAdView adView)
    {
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));


        ((TextView)adView.getHeadlineView()).setText(contentAd.getHeadline());


        TextView bodyView = (TextView)adView.getBodyView();
        ContentAdImpl contentAdImpl = (ContentAdImpl)contentAd;
        // Starts as null and stays null if getAdvertiser throws, because that catch does not
        // assign it.
        String advertiser = null;
        String text;
        try
        {
            text = contentAdImpl.source.getBody();
        }
        catch (RemoteException e)
        {
            AdUtils.error("", e);
            text = null;
        }
        bodyView.setText(text);


        TextView callToActionView = (TextView)adView.getCallToActionView();
        try
        {
            text = contentAdImpl.source.getCallToAction();
        }
        catch (RemoteException e)
        {
            AdUtils.error("", e);
            text = null;
        }
        callToActionView.setText(text);


        TextView advertiserView = (TextView)adView.getAdvertiserView();
        try
        {
            advertiser = contentAdImpl.source.getAdvertiser();
        }
        catch (RemoteException e)
        {
            AdUtils.error("", e);

        }
        advertiserView.setText(advertiser);


        List<BaseNativeAd.Image> list = contentAdImpl.images;
        // Only the first image is shown; with an empty list the image view keeps whatever it
        // already showed.
        if (list.size() > 0)
            ((ImageView)adView.getImageView()).setImageDrawable(((AdImage)list.get(0)).drawable);


        AdImage logo = contentAdImpl.logo;
        // INVISIBLE rather than GONE, so the logo keeps its space in the layout.
        if (logo == null)
            adView.getLogoView().setVisibility(View.INVISIBLE);
        else
        {
            ((ImageView)adView.getLogoView()).setImageDrawable(logo.drawable);
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        // Called last, after every asset view has been filled.
        adView.setNativeAd(contentAd);
    }
}
