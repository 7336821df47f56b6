package independenceday.formal.shirt.photoeditor.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Free-hand lasso crop view: draws the photo and records the outline the finger traces over it. */
public class FreeCropView extends View {
    public List<Point> points = new ArrayList<Point>();
    private final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean closed;

    public FreeCropView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(2, 1, 1, Color.BLACK);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The picture is drawn unscaled at the origin, so the traced points are in bitmap pixels.
        canvas.drawBitmap(bitmap, 0, 0, null);
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            // The first point starts the path; with no points nothing is drawn over the picture.
            if (i == 0) path.moveTo(points.get(i).x, points.get(i).y);
            else path.lineTo(points.get(i).x, points.get(i).y);
        }
        canvas.drawPath(path, paint);
    }

    /** One stroke makes the outline; lifting the finger joins it back to its start. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Once the outline is closed, every later touch is consumed and ignored, so it cannot be
        // traced again.
        if (closed) return true;
        // Every event adds a point, DOWN and UP included.
        points.add(new Point((int) event.getX(), (int) event.getY()));
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Repeating the first point closes the outline.
            points.add(points.get(0));
            closed = true;
        }
        invalidate();
        return true;
    }

    /** True once an outline is traced (keep its inside); false only while nothing is traced. */
    public boolean shouldKeepInside() {
        // Already true after one touch point.
        return !points.isEmpty();
    }
}
