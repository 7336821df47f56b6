// Stand-in for AdMob's AdLoader: a load never fills and answers onAdFailedToLoad on the main thread.
package unnamed;

import android.content.Context;

public class AdLoader {
    private final AdLoaderBuilder.Loader loader;

    public AdLoader(Context context, AdLoaderBuilder.Loader loader) {
        this.loader = loader;
    }

    public void loadAd(AdRequest request) {
        InterstitialAd2.noFill(loader.adListener == null ? null : loader.adListener.listener);
    }
}
