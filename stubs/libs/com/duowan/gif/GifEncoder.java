// Replacement (stubs/libs) for the GIF library the DouTu editor calls. It writes an animated GIF
// from Bitmaps and hands the encoding (colour quantizing, LZW) to com.squareup:gifencoder, taking
// each frame's pixels as plain ARGB ints.
package com.duowan.gif;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Use: setRepeat, start(stream), then setDelay and addFrame for each frame, then finish. The
 * picture's size is the first frame's. Each call answers false when it could not do its part.
 */
public class GifEncoder {
    private int repeat = 0;
    private int delay = 100;
    private OutputStream out;
    private com.squareup.gifencoder.GifEncoder encoder;

    /** How many times the animation plays; 0 for ever. */
    public void setRepeat(int times) {
        repeat = times;
    }

    /** The delay of the frames added next, in milliseconds. */
    public void setDelay(int ms) {
        delay = ms;
    }

    public boolean start(OutputStream os) {
        out = os;
        return os != null;
    }

    public boolean addFrame(Bitmap frame) {
        if (out == null || frame == null) {
            return false;
        }
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            if (encoder == null) {
                encoder = new com.squareup.gifencoder.GifEncoder(out, width, height, repeat);
            }
            encoder.addImage(pixels, width, new com.squareup.gifencoder.ImageOptions().setDelay(delay, TimeUnit.MILLISECONDS));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean finish() {
        if (encoder == null) {
            return false;
        }
        try {
            encoder.finishEncoding();
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
