/*
 * Receives the outcome of the async album copy and reports it to a StatusCallback as code 0 on
 * failure or 1 on success. On success it first asks the system media scanner to index the new
 * file, and it picks the directory rescan method by API level.
 */
package com.duowan.bi.utils;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;

import com.duowan.bi.net.StatusCallback;
import com.ixtebex.lang.utils.ThreadUtils;

import java.io.File;

final class SaveToAlbumCallback implements ThreadUtils.Callback<Boolean> {
    final StatusCallback listener;
    final Context context;
    final File savedFile;
    final File cameraDir;

    SaveToAlbumCallback(StatusCallback listener, Context context, File savedFile, File cameraDir) {
        this.listener = listener;
        this.context = context;
        this.savedFile = savedFile;
        this.cameraDir = cameraDir;
    }

    @Override
    public void onResult(Boolean res) {
        if (!res) {
            listener.onResult(0, "保存失败，请检查是否有SD卡");
        } else {
            try {
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(savedFile);
                mediaScanIntent.setData(contentUri);
                context.sendBroadcast(mediaScanIntent);
                // From KitKat on, the camera directory is scanned with MediaScannerConnection;
                // older versions get an ACTION_MEDIA_MOUNTED broadcast for it instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    MediaScannerConnection.scanFile(context, new String[] {cameraDir.getAbsolutePath()}, null, null);
                } else {
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(cameraDir)));
                }
            } catch (Throwable e) {
            }
            listener.onResult(1, "已保存到相册");
        }
    }
}
