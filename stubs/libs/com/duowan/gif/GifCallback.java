// Replacement (stubs/libs) for the GIF library the DouTu editor calls: see GifEncoderThread.
package com.duowan.gif;

/**
 * Told by GifEncoderThread when it has read the GIF: success is whether every frame decoded;
 * returnCode -1 means reading is over (the frames are then taken with nextFrame).
 */
public interface GifCallback {
    void onSaveFinished(boolean success, int returnCode);
}
