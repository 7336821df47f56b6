/*
 * Scales this 2D point to unit length in place, and measures the signed angle in degrees between
 * two vectors; angleBetween normalizes both of its arguments first.
 */
package independenceday.formal.shirt.photoeditor.MyTouch;

import android.graphics.PointF;

public class Vector2D extends PointF {

    // --Methods------------------------------------------------------
    public void normalize(){
        float mag = (float)Math.sqrt(x * x + y * y);

        x = x / mag;
        y = y / mag;
    }

    // --Static-------------------------------------------------------
    public static float angleBetween(Vector2D vector1, Vector2D vector2){

        vector1.normalize();
        vector2.normalize();

        // Each atan2 value lies in (-π, π], so the result lies in (-360, 360); for example (1,0)
        // to (0,1) gives 90.
        double angle = Math.atan2(vector2.y, vector2.x) - Math.atan2(vector1.y, vector1.x);

        return (float)(angle * (180 / Math.PI));
    }

}
