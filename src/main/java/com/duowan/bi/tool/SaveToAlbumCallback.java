/*
 * Receives the outcome of saving to the album for the normal result activity. It always hides the
 * loading indicator first. On failure it shows an error toast. On success it asks the media
 * scanner to index the files and then shows a success toast.
 */
package com.duowan.bi.tool;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;

import com.duowan.bi.view.ToastHelper;
import com.ixtebex.lang.utils.ThreadUtils;

import java.io.File;

class SaveToAlbumCallback implements ThreadUtils.Callback<Boolean> {
    final MaterialEditNormalResutlActivity activity;
    final File sourceFile, savedFile;

    SaveToAlbumCallback(MaterialEditNormalResutlActivity activity, File sourceFile, File savedFile) {
        this.activity = activity;
        this.sourceFile = sourceFile;
        this.savedFile = savedFile;
    }

    @Override
    public void onResult(Boolean success) {
        activity.dismissLoading();
        if (!success) {
            ToastHelper.showError("保存失败，请检查是否有SD卡");
        } else {
            // Any exception from the scan requests is swallowed, so the success toast still
            // appears.
            try {
                // The source file gets a scan broadcast here, and the saved copy is handled by the
                // version branch below.
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(sourceFile)));
                // From KitKat on, the saved file is scanned directly through
                // MediaScannerConnection. Older versions send a media-mounted broadcast for it
                // instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    MediaScannerConnection.scanFile(activity, new String[]{savedFile.getAbsolutePath()}, null, null);
                } else {
                    activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(savedFile)));
                }
            } catch (Throwable ignore) {
            }
            ToastHelper.showSuccess("已保存到相册");
        }
    }
}
