package unnamed;

import independenceday.formal.shirt.photoeditor.Activity.Freecropactivity;

/** Shows the free-crop screen's Facebook interstitial if it has loaded by the time this runs. */
public class InterstitialRunnable implements Runnable {
    public final Freecropactivity activity;

    public InterstitialRunnable(Freecropactivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Each run makes one attempt; this task never reschedules itself.
        Freecropactivity.showInterstitial(activity);
    }
}
