/*
 * Replacement for the zoomable drawee view library (bi.photo.draweeview): a SimpleDraweeView
 * whose picture can be zoomed (pinch, or double tap between 1x and 2x, up to 3x) and, when
 * zoomed, moved by dragging; update(width, height) tells it the loaded picture's size.
 */
package bi.photo.draweeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.view.SimpleDraweeView;

public class PhotoDraweeView extends SimpleDraweeView {
    static final float MAX_SCALE = 3f;

    final Matrix matrix = new Matrix();
    final ScaleGestureDetector scaleDetector;
    final GestureDetector gestureDetector;
    OnPhotoTapListener photoTapListener;
    int imageWidth;
    int imageHeight;

    public PhotoDraweeView(Context context) {
        this(context, null);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    /** The loaded picture's size; the zoom goes back to 1x. */
    public void update(int width, int height) {
        imageWidth = width;
        imageHeight = height;
        matrix.reset();
        invalidate();
    }

    public float getScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Where the picture is drawn at 1x (fitted to the view, centred), in view coordinates. */
    RectF baseRect() {
        float w = getWidth();
        float h = getHeight();
        if (imageWidth <= 0 || imageHeight <= 0 || w <= 0 || h <= 0) {
            return new RectF(0, 0, w, h);
        }
        float fit = Math.min(w / imageWidth, h / imageHeight);
        float dw = imageWidth * fit;
        float dh = imageHeight * fit;
        return new RectF((w - dw) / 2, (h - dh) / 2, (w + dw) / 2, (h + dh) / 2);
    }

    RectF displayRect() {
        RectF rect = baseRect();
        matrix.mapRect(rect);
        return rect;
    }

    /** Keeps the zoomed picture covering the view where it can, and centred where it can't. */
    void fixTranslation() {
        RectF rect = displayRect();
        float dx = 0;
        float dy = 0;
        if (rect.width() <= getWidth()) {
            dx = (getWidth() - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < getWidth()) {
            dx = getWidth() - rect.right;
        }
        if (rect.height() <= getHeight()) {
            dy = (getHeight() - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < getHeight()) {
            dy = getHeight() - rect.bottom;
        }
        matrix.postTranslate(dx, dy);
    }

    void zoomTo(float scale, float focusX, float focusY) {
        scale = Math.max(1f, Math.min(MAX_SCALE, scale));
        float factor = scale / getScale();
        matrix.postScale(factor, factor, focusX, focusY);
        fixTranslation();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saveCount = canvas.save();
        canvas.concat(matrix);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        if (getScale() > 1f && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled || super.onTouchEvent(event);
    }

    class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            zoomTo(getScale() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
            return true;
        }
    }

    class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (photoTapListener != null) {
                RectF rect = displayRect();
                if (rect.contains(e.getX(), e.getY())) {
                    photoTapListener.onTap(PhotoDraweeView.this, (e.getX() - rect.left) / rect.width(),
                            (e.getY() - rect.top) / rect.height());
                } else {
                    photoTapListener.onViewTap();
                }
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            zoomTo(getScale() > 1f ? 1f : 2f, e.getX(), e.getY());
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (getScale() <= 1f) {
                return false;
            }
            matrix.postTranslate(-distanceX, -distanceY);
            fixTranslation();
            invalidate();
            return true;
        }
    }
}
