// Replacement (stubs/libs) for the GIF library the DouTu editor calls: see GifEncoderThread.
package com.duowan.gif;

import android.graphics.Bitmap;

/**
 * One decoded frame: the whole picture as it shows at that frame, and its delay in milliseconds.
 */
public class GifFrame {
    public Bitmap image;
    public int delay;

    public GifFrame(Bitmap image, int delay) {
        this.image = image;
        this.delay = delay;
    }
}
