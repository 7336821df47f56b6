// Stand-in for AdMob's formats.NativeAd under the name the code uses (its Image type is inherited).
package unnamed;

public abstract class BaseNativeAd extends com.google.android.gms.ads.formats.NativeAd {
}
