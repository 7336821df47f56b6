/*
 * Moves, scales and rotates the touched view through its own translation, scale and rotation
 * properties. One finger drags the view by the change since the last sample. When a second finger
 * lands, the finger-to-finger vector, its length and the view's scale and rotation are recorded.
 * Later moves scale by the length ratio and add the angle turned since then.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import independenceday.formal.shirt.photoeditor.MyTouch.Vector2D;

/** Touch listener that drags the view with one finger and pinch-scales and twists it with two. */
public class ImageTouchListener implements View.OnTouchListener {
    /**
     * lastX is NaN while no drag sample is valid, so the next one-finger move only records the
     * position rather than jumping.
     */
    private float lastX = Float.NaN, lastY;
    private float startX, startY, startDistance, startScale, startRotation;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Finger positions in the parent's frame, so the view's own move, scale and turn don't skew them.
        float[] p = new float[event.getPointerCount() * 2];
        for (int i = 0; i < event.getPointerCount(); i++) {
            p[2 * i] = event.getX(i);
            p[2 * i + 1] = event.getY(i);
        }
        view.getMatrix().mapPoints(p);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = p[0];
                lastY = p[1];
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The baseline is taken only when the second finger lands. A third finger does not
                // reset it, and later moves keep using the first two pointers.
                if (event.getPointerCount() == 2) {
                    startX = p[2] - p[0];
                    startY = p[3] - p[1];
                    startDistance = (float) Math.hypot(startX, startY);
                    startScale = view.getScaleX();
                    startRotation = view.getRotation();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of two fingers clears lastX, so the remaining finger starts a fresh
                // drag instead of jumping by the gap between the fingers.
                lastX = Float.NaN;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) {
                    if (!Float.isNaN(lastX)) {
                        view.setTranslationX(view.getTranslationX() + p[0] - lastX);
                        view.setTranslationY(view.getTranslationY() + p[1] - lastY);
                    }
                    lastX = p[0];
                    lastY = p[1];
                } else {
                    float dx = p[2] - p[0], dy = p[3] - p[1];
                    // Starting scale times the length ratio: fingers 100 px apart at scale 1 that
                    // spread to 150 px give scale 1.5.
                    float scale = startScale * (float) Math.hypot(dx, dy) / startDistance;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    view.setRotation(startRotation + Vector2D.angleBetween(vector(startX, startY), vector(dx, dy)));
                }
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    private static Vector2D vector(float x, float y) {
        Vector2D v = new Vector2D();
        v.set(x, y);
        return v;
    }
}
