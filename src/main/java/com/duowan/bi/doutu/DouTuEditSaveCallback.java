/*
 * Turns decoded GIF frames into the saved sticker once frame decoding reports back. Each frame is
 * composited with the edit surface and encoded into the output file; on success the share screen
 * opens, the file is scanned into media and the text is uploaded. A save run is identified by its
 * start time, and when the activity's start time changes, this run stops and reports failure.
 * Editing is unlocked on the UI thread afterwards unless the activity is destroyed or the return
 * code is not -1.
 */
package com.duowan.bi.doutu;

import android.graphics.Bitmap;

import com.duowan.bi.view.ToastHelper;
import com.duowan.gif.GifCallback;
import com.duowan.gif.GifEncoder;
import com.duowan.gif.GifFrame;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class DouTuEditSaveCallback implements GifCallback {
    final DouTuEditActivity activity;
    final long startTime;
    final File outputFile;

    DouTuEditSaveCallback(DouTuEditActivity a, long t, File o) {
        activity = a;
        startTime = t;
        outputFile = o;
    }

    @Override public void onSaveFinished(boolean success, int returnCode) {
        // Only return code -1 goes on; any other code, or a destroyed activity, skips everything,
        // including the unlock below.
        if (!activity.isDestroyed() && returnCode == -1) {
            if (success) {
                if (startTime == activity.startTime) {
                    boolean error = false;
                    GifEncoder encoder = new GifEncoder();
                    int total = activity.encodeThread.getFrameCount();
                    FileOutputStream os = null;
                    try {
                        os = new FileOutputStream(outputFile.getPath());
                        encoder.setRepeat(0);
                        encoder.start(os);
                        for (int i = 0; i < total; i++) {
                            // a newer save run has started, abandon this one
                            if (startTime != activity.startTime) {
                                error = true;
                                break;
                            }
                            GifFrame next = activity.encodeThread.nextFrame();
                            // Null frames, or frames without a bitmap, are skipped without
                            // counting as an error.
                            if (next != null && next.image != null) {
                                Bitmap src = activity.editSurface.composite(next.image);
                                // The decoded bitmap is recycled right after compositing, and the
                                // composite once it is encoded.
                                next.image.recycle();
                                if (src == null) {
                                    error = true;
                                    break;
                                }
                                encoder.setDelay(next.delay);
                                encoder.addFrame(src);
                                src.recycle();
                            }
                        }
                        encoder.finish();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        error = true;
                    }
                    if (os != null) {
                        try {
                            os.close();
                            os.flush();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                    // Checked again because a newer run may have begun after the last frame was
                    // written.
                    if (!error && startTime == activity.startTime) {
                        DouTuShareActivity.start(activity, outputFile.getAbsolutePath(), activity.hotImg
                                .title, activity.hotImg.listid);
                        activity.scanMedia(outputFile);
                        activity.uploadText();
                    } else {
                        // Abandoned and failed runs show the same error toast.
                        ToastHelper.showError("生成表情失败！");
                    }
                }
            }
            // Reached on success and failure alike, and also when this run's start time no longer
            // matches.
            activity.runOnUiThread(new DouTuEditSaveFinishRunnable(this));
        }
    }
}
