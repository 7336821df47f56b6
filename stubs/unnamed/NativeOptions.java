// Stand-in for AdMob's NativeAdOptions and its builder.
package unnamed;

public class NativeOptions {
    public final MediaOptions mediaOptions;

    NativeOptions(MediaOptions mediaOptions) {
        this.mediaOptions = mediaOptions;
    }

    public static class Builder {
        public MediaOptions mediaOptions;

        public NativeOptions build() {
            return new NativeOptions(mediaOptions);
        }
    }
}
