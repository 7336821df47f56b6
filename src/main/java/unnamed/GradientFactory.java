package unnamed;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.Shader;

/** Makes the text screen's three gradient shaders spanning a view of the given size. */
public class GradientFactory {
    private final Point size;

    public GradientFactory(Context context, Point size) {
        this.size = size;
    }

    /** Left to right: a rainbow. */
    public Shader firstGradient() {
        // Null positions spread the six colours evenly across the width.
        return new LinearGradient(0, 0, size.x, 0, new int[]{0xFFE53935, 0xFFFF9800, 0xFFFFEB3B, 0xFF43A047, 0xFF1E88E5, 0xFF8E24AA}, null, Shader.TileMode.CLAMP);
    }

    /** Top to bottom: yellow to red. */
    public Shader secondGradient() {
        // Only the middle half ramps. For height 400 it runs from y=100 to 300, with solid yellow
        // above and solid red below.
        return new LinearGradient(0, size.y / 4f, 0, size.y * 3 / 4f, 0xFFFFEB3B, 0xFFD50000, Shader.TileMode.CLAMP);
    }

    /** Corner to corner: cyan, magenta, lime, blue. */
    public Shader thirdGradient() {
        return new LinearGradient(0, 0, size.x, size.y, new int[]{0xFF00BCD4, 0xFFD81B60, 0xFFC6FF00, 0xFF1E88E5}, null, Shader.TileMode.CLAMP);
    }
}
