// Stand-in for AdMob's VideoOptions and its builder.
package unnamed;

public class MediaOptions {
    public MediaOptions(Builder builder, Object unused) {
    }

    public static class Builder {
    }
}
