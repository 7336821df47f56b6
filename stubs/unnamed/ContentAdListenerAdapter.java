// Stand-in for AdMob's wrapper that hands a content-ad listener to the loader.
package unnamed;

public class ContentAdListenerAdapter {
    final ContentAd.OnContentAdLoadedListener listener;

    public ContentAdListenerAdapter(ContentAd.OnContentAdLoadedListener listener) {
        this.listener = listener;
    }
}
