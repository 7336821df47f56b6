// Stand-in for AdMob's native-ad loader builder: collects the listeners and builds a loader that never fills.
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzadx;

public class AdLoaderBuilder {
    ContentAdListenerAdapter contentAdListener;
    AdListenerAdapter adListener;

    public void addContentAdListener(ContentAdListenerAdapter listener) throws RemoteException {
        contentAdListener = listener;
    }

    /**
     * Ignores the options in this stub, unlike AdMob, which applies them to the ads it loads.
     */
    public void setNativeAdOptions(zzadx options) throws RemoteException {
    }

    public void setAdListener(AdListenerAdapter listener) throws RemoteException {
        adListener = listener;
    }

    public Loader buildLoader() throws RemoteException {
        return new Loader(adListener);
    }

    public static class Loader {
        final AdListenerAdapter adListener;

        Loader(AdListenerAdapter adListener) {
            this.adListener = adListener;
        }
    }
}
