// Stand-in for AdMob's wrapper that hands an AdListener to the loader.
package unnamed;

import com.google.android.gms.ads.AdListener;

public class AdListenerAdapter {
    final AdListener listener;

    public AdListenerAdapter(AdListener listener) {
        this.listener = listener;
    }
}
