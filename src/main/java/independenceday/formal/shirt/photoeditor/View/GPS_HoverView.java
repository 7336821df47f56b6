/*
 * Edits a mutable copy of the cut-out in three ways. The brush clears pixels or, in repair mode,
 * paints them back from the untouched original; magic mode flood-fills away pixels close in colour
 * to the tapped one; zoom mode moves and scales the view itself. Each finished stroke, magic tap
 * or reset is committed as an immutable snapshot into history, with step pointing at the shown
 * one, so undo and redo only redraw a snapshot. Touch points are converted from view units to
 * bitmap pixels by the width ratio, and sizes are divided by the view scale so the brush keeps its
 * on-screen size when zoomed.
 */
package independenceday.formal.shirt.photoeditor.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import independenceday.formal.shirt.photoeditor.Activity.GPS_EraseActivity;

/** The eraser canvas: brush erase and repair, magic erase by colour, zoom/move, and an undo history of strokes. */
public class GPS_HoverView extends View {
    /**
     * Any other mode value, including the default 0, uses the plain erasing brush.
     */
    public static final int MAGIC_MODE = 1;
    public static final int REPAIR_MODE = 2;
    public static final int ZOOM_MODE = 3;

    /**
     * Never drawn into. It is history's first entry, the source for repair strokes and what
     * resetImage restores.
     */
    private final Bitmap original;
    /**
     * The single working copy. The canvas draws into it, and getFinalBitmap returns it directly.
     */
    private final Bitmap bitmap;
    private final Canvas canvas;
    /**
     * Snapshots indexed by step. Entries after step are redo states until the next commit drops
     * them.
     */
    private final ArrayList<Bitmap> history = new ArrayList<>();
    private int step;
    private final Paint brush = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint picture = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Path segment = new Path();
    private int mode, size, offset, smooth, threshold, downPointers;
    private boolean touching;
    /**
     * midX/midY is where the last drawn curve ended, and lastX/lastY is the last accepted touch
     * point, both in bitmap pixels.
     */
    private float lastX, lastY, midX, midY, hoverX, hoverY, downX, downY, downSpan;

    public GPS_HoverView(Context context, Bitmap original) {
        super(context);
        this.original = original;
        bitmap = original.copy(Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(bitmap);
        history.add(original);
        brush.setStyle(Paint.Style.STROKE);
        brush.setStrokeCap(Paint.Cap.ROUND);
        brush.setStrokeJoin(Paint.Join.ROUND);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(3);
        ring.setColor(Color.RED);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** The brush size (the erase-size bar). */
    public void setEraseOffset(int size) {
        this.size = size;
    }

    /** How far above the finger the brush works. */
    public void setCircleSpace(int offset) {
        this.offset = offset;
    }

    public void setEraseSmooth(int smooth) {
        this.smooth = smooth;
    }

    public void setMagicThreshold(int threshold) {
        this.threshold = threshold;
    }

    public boolean canUndo() {
        return step > 0;
    }

    public boolean canRedo() {
        return step < history.size() - 1;
    }

    public void undo() {
        // The pre-decrement moves step before the snapshot is shown, so history[step] matches the
        // bitmap again.
        if (canUndo()) show(history.get(--step));
    }

    public void redo() {
        if (canRedo()) show(history.get(++step));
    }

    public void resetImage() {
        // Committed as a new step rather than clearing history, so a reset can itself be undone.
        show(original);
        commit();
    }

    public Bitmap getFinalBitmap() {
        return bitmap;
    }

    private void show(Bitmap state) {
        // Clearing to transparent first is needed: drawing a snapshot with erased areas over the
        // bitmap would otherwise leave the old pixels showing through those areas.
        bitmap.eraseColor(0);
        canvas.drawBitmap(state, 0, 0, null);
        invalidate();
    }

    private void commit() {
        // Drops the redo states first. After undoing from step 3 to 1 and then drawing, entries 2
        // and 3 are removed and the new snapshot becomes entry 2.
        history.subList(step + 1, history.size()).clear();
        // An immutable copy, so later strokes on the working bitmap cannot alter a stored state.
        history.add(bitmap.copy(Bitmap.Config.ARGB_8888, false));
        step++;
        // The cast requires the view to live in GPS_EraseActivity, which then refreshes its undo
        // and redo buttons.
        GPS_EraseActivity activity = (GPS_EraseActivity) getContext();
        activity.updateUndoState();
        activity.updateRedoState();
    }

    @Override
    protected void onDraw(Canvas c) {
        // Scales the bitmap to the view's width: a 1080-pixel bitmap in a 540-pixel view gives k =
        // 0.5.
        float k = getWidth() / (float) bitmap.getWidth();
        c.save();
        c.scale(k, k);
        c.drawBitmap(bitmap, 0, 0, picture);
        c.restore();
        if (touching) c.drawCircle(hoverX, hoverY, size / 2f / getScaleX(), ring);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        // ratio converts view coordinates to bitmap pixels (2 in the example above), and scale is
        // the zoom applied by zoom().
        float ratio = bitmap.getWidth() / (float) getWidth(), scale = getScaleX();
        if (mode == ZOOM_MODE) {
            zoom(e, action);
            return true;
        }
        if (mode == MAGIC_MODE) {
            if (action == MotionEvent.ACTION_DOWN) {
                // Only the down event runs the fill, so dragging in magic mode erases once.
                magic((int) (e.getX() * ratio), (int) (e.getY() * ratio));
                commit();
                invalidate();
            }
            return true;
        }
        hoverX = e.getX();
        // The brush works offset screen pixels above the finger; dividing by the scale keeps that
        // gap the same on screen while zoomed.
        hoverY = e.getY() - offset / scale;
        float x = hoverX * ratio, y = hoverY * ratio;
        if (action == MotionEvent.ACTION_DOWN) {
            boolean repair = mode == REPAIR_MODE;
            // Width in bitmap pixels. Size 40 with ratio 2 and scale 2 gives 40, which is 20 view
            // pixels and, zoomed twice, 40 on screen.
            brush.setStrokeWidth(size * ratio / scale);
            // CLEAR makes pixels transparent. SRC with the original as the shader copies the
            // original's own pixels back under the stroke.
            brush.setXfermode(new PorterDuffXfermode(repair ? PorterDuff.Mode.SRC : PorterDuff.Mode.CLEAR));
            brush.setShader(repair ? new BitmapShader(original, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP) : null);
            canvas.drawPoint(x, y, brush);
            lastX = midX = x;
            lastY = midY = y;
            touching = true;
        } else if (action == MotionEvent.ACTION_MOVE && Math.hypot(x - lastX, y - lastY) >= smooth * ratio / scale) {
            // Each piece is a quadratic curve from the previous midpoint to the new midpoint,
            // bending through the last point, so the joined pieces meet without corners.
            float nx = (lastX + x) / 2, ny = (lastY + y) / 2;
            segment.reset();
            segment.moveTo(midX, midY);
            segment.quadTo(lastX, lastY, nx, ny);
            canvas.drawPath(segment, brush);
            midX = nx;
            midY = ny;
            lastX = x;
            lastY = y;
        } else if (action == MotionEvent.ACTION_UP) {
            segment.reset();
            segment.moveTo(midX, midY);
            // The last piece runs to the lift point itself, covering the part that the midpoints
            // left undrawn.
            segment.quadTo(lastX, lastY, x, y);
            canvas.drawPath(segment, brush);
            touching = false;
            // A whole stroke becomes one undo step, and only when the finger lifts.
            commit();
        }
        invalidate();
        return true;
    }

    /** Moves the view with one finger and scales it with two, keeping the touched picture points under the fingers. */
    private void zoom(MotionEvent e, int action) {
        int n = e.getPointerCount();
        float x = e.getX(), y = e.getY(), span = 0, s = getScaleX();
        if (n > 1) {
            x = (x + e.getX(1)) / 2;
            y = (y + e.getY(1)) / 2;
            span = (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
        }
        // Applies only moves with the same finger count as the baseline; adding or lifting a
        // finger resets the baseline instead, so the view does not jump.
        if (action == MotionEvent.ACTION_MOVE && n == downPointers) {
            // Event coordinates are local to the view, which moves with each shift, so the
            // baseline stays fixed. The local difference is multiplied by the scale to give parent
            // pixels.
            setTranslationX(getTranslationX() + (x - downX) * s);
            setTranslationY(getTranslationY() + (y - downY) * s);
            if (n > 1) {
                // Spreading from 200 to 300 turns scale 1 into 1.5. Because the span is measured
                // in the view's shrinking local units, the ratio settles back to 1 once the view
                // matches the spread.
                setScaleX(s * span / downSpan);
                setScaleY(s * span / downSpan);
            }
        } else {
            downX = x;
            downY = y;
            downSpan = span;
            downPointers = n;
        }
    }

    /** Clears the pixels joined to (x, y) whose every channel lies within the threshold of its colour. */
    private void magic(int x, int y) {
        int w = bitmap.getWidth(), h = bitmap.getHeight(), n = 0;
        // Clamps a touch beyond the right or bottom edge onto the last column or row.
        x = Math.min(x, w - 1);
        y = Math.min(y, h - 1);
        // The seen flags push each pixel at most once, so a stack of w*h entries is enough.
        int[] px = new int[w * h], stack = new int[w * h];
        boolean[] seen = new boolean[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        int seed = px[y * w + x];
        stack[n++] = y * w + x;
        seen[y * w + x] = true;
        while (n > 0) {
            int p = stack[--n];
            // A failing pixel stays marked as seen but is not expanded, so the fill stops at
            // colour edges.
            if (!near(px[p], seed)) continue;
            px[p] = 0;
            int col = p % w;
            // The column checks keep left and right neighbours from wrapping onto the adjacent
            // row.
            if (col > 0 && !seen[p - 1]) seen[stack[n++] = p - 1] = true;
            if (col < w - 1 && !seen[p + 1]) seen[stack[n++] = p + 1] = true;
            if (p >= w && !seen[p - w]) seen[stack[n++] = p - w] = true;
            if (p < w * h - w && !seen[p + w]) seen[stack[n++] = p + w] = true;
        }
        bitmap.setPixels(px, 0, w, 0, 0, w, h);
    }

    private boolean near(int c, int seed) {
        // Checks all four bytes, alpha included, each 0 to 255. With a threshold of 20, a channel
        // at 120 against 100 passes and 121 fails.
        for (int s = 0; s < 32; s += 8) {
            if (Math.abs((c >>> s & 255) - (seed >>> s & 255)) > threshold) return false;
        }
        return true;
    }
}
