// Stand-in for AdMob's NativeContentAd and its loaded-listener.
package unnamed;

public abstract class ContentAd extends BaseNativeAd {
    public abstract CharSequence getHeadline();

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(ContentAd ad);
    }
}
