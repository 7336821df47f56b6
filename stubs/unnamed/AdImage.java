// Stand-in for AdMob's native-ad image.
package unnamed;

import android.graphics.drawable.Drawable;

public class AdImage extends BaseNativeAd.Image {
    public Drawable drawable;

    @Override
    public Drawable getDrawable() {
        return drawable;
    }
}
