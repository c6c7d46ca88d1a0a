/*
 * Base for stickers drawn on a canvas as the rectangle given by the integer edges left, top, right
 * and bottom; subclasses draw the label through drawLabel. updateBounds copies the edges into a
 * float RectF used for hit tests, and move keeps both in step. Touch handling runs in order:
 * contains or updateTouchMode sets touchMode, then resize acts only when that mode is 4, the
 * corner-handle drag. draw renders the editing view with fill, red border and corner icon, while
 * drawBody renders a borderless copy under the stored translation, scale and rotation.
 */
package com.duowan.bi.doutu.sticker;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.duowan.bi.R;

public abstract class BaseSticker {
    protected int color = 0;
    protected float scale = 1.0f;
    protected float baseScale = 1.0f;
    protected float translateX = 0.0f;
    protected float translateY = 0.0f;
    protected float rotation = 0.0f;

    private boolean needsRedraw = true;
    private boolean showBorder = true;
    private Matrix rotationMatrix = new Matrix();
    private RectF bounds = new RectF();
    /**
     * Set to 1 or 0 by contains and to 4 or 0 by updateTouchMode; resize reads it to decide
     * whether to move the corner.
     */
    private int touchMode = 0;
    private Drawable deleteIcon;

    protected Resources resources;
    protected int left;
    protected int top;
    protected int right;
    protected int bottom;

    protected final float borderWidth;

    protected Paint paint;
    private final float handleRadius;
    private final int minSize;


    public BaseSticker(Resources resources, Drawable drawable, int left, int top, int right, int bottom, int color) {
        this.color = color;
        this.resources = resources;
        // This icon is drawn centred on the bottom-right corner, and its intrinsic width also
        // sizes the hit square in isInDeleteArea.
        this.deleteIcon = resources.getDrawable(R.drawable.icon_doutu_edit_drag);

        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);

        // Sizes are in dp converted to pixels: border 2, handle radius 13, minimum side 40, e.g.
        // 6, 39 and 120 px at density 3.
        borderWidth = 2 * resources.getDisplayMetrics().density;
        handleRadius = 13 * resources.getDisplayMetrics().density;
        minSize = (int) (40 * resources.getDisplayMetrics().density);

        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;

        updateBounds();

    }

    /**
     * 26 dp in pixels, truncated; e.g. 78 at density 3.
     */
    public static int getIconSize(Resources resources) {
        return (int) (26 * resources.getDisplayMetrics().density);
    }

    private int getDeleteIconWidth() {
        return deleteIcon.getIntrinsicWidth();
    }

    protected void updateBounds() {
        bounds.left = left;
        bounds.right = right;
        bounds.top = top;
        bounds.bottom = bottom;

        updateMatrix();
    }

    public void setColor(int color) {
        this.color = color;
    }

    protected abstract void drawLabel(Canvas canvas, float x, float y);

    protected void updateMatrix() {
        rotationMatrix.reset();
        rotationMatrix.postRotate(-rotation, translateX, translateY);
    }

    public void draw(Canvas canvas) {
        canvas.save();
        int borderPx = (int) borderWidth;
        int halfIconWidth = deleteIcon.getIntrinsicWidth() / 2;
        // With showBorder set, fills the rectangle with color, strokes it in red at the truncated
        // border width, then centres the corner icon on the bottom-right corner.
        if (showBorder) {
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
            RectF border = new RectF(left, top, right, bottom);
            canvas.drawRoundRect(border, 0, 0, paint);
            paint.setColor(0xffff6666);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderPx);
            canvas.drawRoundRect(border, 0, 0, paint);
            deleteIcon.setBounds((int) (border.right - halfIconWidth), (int) (border.bottom - halfIconWidth), (int) (border.right + halfIconWidth),
                    (int) (border.bottom + halfIconWidth));
            deleteIcon.draw(canvas);
        }
        // The label goes at the rectangle's centre, computed with integer division, so an odd
        // width drops half a pixel.
        drawLabel(canvas, (right + left) / 2, (bottom + top) / 2);
        canvas.restore();
    }

    /**
     * Draws around the origin after translating by the translation and scaling by scale, both
     * divided by baseScale, then rotating. The fill reaches borderPx past each half size; e.g.
     * width 100 and border 2 give x from -52 to 52.
     */
    public void drawBody(Canvas canvas) {
        canvas.save();
        canvas.translate(translateX / baseScale, translateY / baseScale);
        canvas.scale(scale / baseScale, scale / baseScale);
        canvas.rotate(rotation);
        int borderPx = (int) borderWidth;
        int width = (int) (getWidth() / 2.0);
        int height = (int) (getHeight() / 2.0);

        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(new RectF(-width - borderPx, -height - borderPx, width + borderPx, height + borderPx), 0, 0, paint);

        // Here the label anchor is the padded rectangle's bottom-left corner rather than its
        // centre.
        drawLabel(canvas, -width - borderPx, height + borderPx);

        canvas.restore();
    }

    /**
     * Truncates the point to ints and tests it against bounds; RectF.contains excludes the right
     * and bottom edges. A hit records touchMode 1 and a miss 0, and resize ignores both.
     */
    public boolean contains(float x, float y) {
        float pts[] = {x, y};
        x = pts[0];
        y = pts[1];
        boolean contains = bounds.contains((int) x, (int) y);
        touchMode = (contains) ? 1 : 0;
        return contains;
    }

    public int updateTouchMode(float x, float y) {
        if (isInDeleteArea(x, y)) {
            touchMode = 4;
        } else {
            touchMode = 0;
        }
        return touchMode;
    }

    /**
     * The hit square is centred on the bottom-right corner and reaches icon width / 1.2 each way.
     * For example, a 60 px icon gives ±50 px, wider than the 30 px half of the drawn icon.
     */
    public boolean isInDeleteArea(float x, float y) {
        float deleteLeft = bounds.right - getDeleteIconWidth() / 1.2f;
        float deleteTop = bounds.bottom - getDeleteIconWidth() / 1.2f;
        float deleteRight = bounds.right + getDeleteIconWidth() / 1.2f;
        float deleteBottom = bounds.bottom + getDeleteIconWidth() / 1.2f;
        return deleteLeft < deleteRight && deleteTop < deleteBottom && x >= deleteLeft
                && x < deleteRight && y >= deleteTop && y < deleteBottom;
    }

    public void resize(float x, float y) {
        if (2 == touchMode || 3 == touchMode) {
        } else if (4 == touchMode) {
            // dragging the corner handle: move the bottom-right corner, keeping a minimum size
            right = (int) x < left + minSize ? left + minSize : (int) x;
            // x and y are absolute corner coordinates, not deltas; each side is clamped to at
            // least minSize.
            bottom = (int) y < top + minSize ? top + minSize : (int) y;
            // Refreshes the float bounds so hit tests and the handle follow the new corner.
            updateBounds();
        } else if (1 == touchMode) {
        }
    }

    /**
     * Offsets the float bounds and the drawBody translation by the same delta, then stores the
     * truncated edges. The float bounds keep fractional moves until the next updateBounds rebuilds
     * them from the ints.
     */
    public void move(float dx, float dy) {
        bounds.offset(dx, dy);
        translateX += dx;
        translateY += dy;
        left = (int) bounds.left;
        right = (int) bounds.right;
        top = (int) bounds.top;
        bottom = (int) bounds.bottom;
        updateMatrix();
    }

    public void setSelected(boolean selected) {

    }


    public int getHeight() {
        return bottom - top;
    }

    public int getWidth() {
        return right - left;
    }

    /**
     * Sets scale and baseScale together, so drawBody's scale / baseScale factor stays 1 until
     * scale alone changes.
     */
    public void setScale(float scale) {
        this.scale = scale;
        this.baseScale = scale;
        needsRedraw = true;
        updateMatrix();
    }

    public int getTouchMode() {
        return touchMode;
    }
}
