// Stand-in for AdMob's client singleton that makes native-ad loader builders.
package unnamed;

import android.content.Context;

public class AdClients {
    public static final AdClients instance = new AdClients();
    public final LoaderFactory loaderFactory = new LoaderFactory();

    public static class LoaderFactory {
        public AdLoaderBuilder createLoaderBuilder(Context context, String adUnitId, AdapterFactory adapterFactory) {
            return new AdLoaderBuilder();
        }
    }
}
