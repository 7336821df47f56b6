// Stand-in for AdMob's InterstitialAd: a load never fills and answers onAdFailedToLoad on the main thread.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;

public class InterstitialAd2 {
    public static final int ERROR_CODE_NO_FILL = 3;
    public final Manager delegate = new Manager();
    String adUnitId;
    AdListener listener;

    public InterstitialAd2(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Always false in this stub, unlike AdMob, which reports true once an ad has loaded.
     */
    public boolean isLoaded() {
        return false;
    }

    static void noFill(final AdListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    public class Manager {
        public void loadAd(AdRequest.RequestData requestData) {
            noFill(listener);
        }

        public void show() {
        }
    }
}
