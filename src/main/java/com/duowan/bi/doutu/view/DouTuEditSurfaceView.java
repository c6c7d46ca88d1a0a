package com.duowan.bi.doutu.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.duowan.bi.doutu.sticker.BaseSticker;
import com.duowan.bi.doutu.sticker.TextSticker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The layer over the image where the text box is drawn, moved and resized (drag its corner
 * handle). It also draws the text onto the picture itself: composite for one frame, exportImage
 * for a still image file. Positions are in screen pixels; scale maps image pixels to them.
 */
public class DouTuEditSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Told about the surface and touches on it, with the text box being edited.
     */
    public interface OnEditClickListener {
        void onSurfaceCreated(BaseSticker sticker);

        void onSurfaceChanged(BaseSticker sticker);

        void onSurfaceTouchDown(BaseSticker sticker);

        void onSurfaceTouchUp(BaseSticker sticker);
    }

    private OnEditClickListener listener;
    private BaseSticker current;
    /**
     * Kept here, so a text box added later gets the scale already set.
     */
    private float scale = 1f;
    private boolean generating;
    private float lastX, lastY;

    public DouTuEditSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setOnEditClickListener(OnEditClickListener l) {
        listener = l;
    }

    /**
     * Puts the text box on the image, in place of the one there was.
     */
    public void addDoutuTxt(String text, int left, int top, int right, int bottom, int bgColor) {
        // The new box replaces the previous one; only one text box exists at a time.
        current = new TextSticker(getResources(), text, left, top, right, bottom, bgColor);
        current.setScale(scale);
        refresh();
    }

    public BaseSticker getCurrEditDoutuTxt() {
        return current;
    }

    public void setScale(float s) {
        scale = s;
        if (current != null) {
            current.setScale(s);
        }
    }

    /**
     * While a picture is being made the text box can't be touched.
     */
    public void setGenerate(boolean g) {
        generating = g;
    }

    public void refresh() {
        // Null until the surface exists; then nothing is drawn, and surfaceCreated draws it later.
        Canvas canvas = getHolder().lockCanvas();
        if (canvas == null) {
            return;
        }
        // The layer is cleared each time, so the box's old position doesn't stay on screen.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        if (current != null) {
            current.draw(canvas);
        }
        getHolder().unlockCanvasAndPost(canvas);
    }

    /**
     * A copy of the frame with the text drawn on it, in the frame's own pixels.
     */
    public Bitmap composite(Bitmap frame) {
        // A mutable ARGB_8888 copy, because a Canvas can only draw into a mutable bitmap; the
        // frame itself is left unchanged. The copy can be null, and then it is returned without
        // text.
        Bitmap out = frame.copy(Bitmap.Config.ARGB_8888, true);
        if (out != null && current != null) {
            current.drawBody(new Canvas(out));
        }
        return out;
    }

    /**
     * Writes the image file with the text on it to out as a JPG; false when it can't.
     */
    public boolean exportImage(File image, File out) {
        Bitmap src = BitmapFactory.decodeFile(image.getAbsolutePath());
        if (src == null) {
            return false;
        }
        Bitmap result = composite(src);
        // composite works on a copy, so the decoded source can be freed right away.
        src.recycle();
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(out);
            // JPEG at quality 90; the result is false when compress fails.
            return result.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on every path, so the composite bitmap is freed and the stream closed even
            // after an error.
            result.recycle();
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        // While a picture is being made, or when there is no box, touches pass to the views below.
        if (generating || current == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touch mode 4 is the one ACTION_MOVE resizes with, so a press on it counts even
                // outside the box. Any other press outside the box is refused, and no MOVE events
                // follow for it.
                if (current.updateTouchMode(x, y) != 4 && !current.contains(x, y)) {
                    return false;
                }
                // The last point is kept, so each move shifts the box by the change since the
                // previous event.
                lastX = x;
                lastY = y;
                if (listener != null) {
                    listener.onSurfaceTouchDown(current);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (current.getTouchMode() == 4) {
                    current.resize(x, y);
                } else {
                    current.move(x - lastX, y - lastY);
                }
                lastX = x;
                lastY = y;
                refresh();
                return true;
            // Up, cancel and any other action all end the touch.
            default:
                if (listener != null) {
                    listener.onSurfaceTouchUp(current);
                }
                return true;
        }
    }

    @Override public void surfaceCreated(SurfaceHolder holder) {
        // Draws the box that may have been added before the surface existed. The listener may get
        // a null box.
        refresh();
        if (listener != null) {
            listener.onSurfaceCreated(current);
        }
    }

    @Override public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        refresh();
        if (listener != null) {
            listener.onSurfaceChanged(current);
        }
    }

    @Override public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
