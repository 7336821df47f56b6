/*
 * Holds fixed shadow values and applies them to the TextPaint each time the spanned characters are
 * drawn, so separate ranges of one text can carry different shadows.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

/** Draws its range with the given shadow layer. */
public class ShadowSpan extends CharacterStyle {
    private final float radius, dx, dy;
    private final int color;

    public ShadowSpan(float radius, float dx, float dy, int color) {
        this.radius = radius;
        this.dx = dx;
        this.dy = dy;
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setShadowLayer(radius, dx, dy, color);
    }
}
