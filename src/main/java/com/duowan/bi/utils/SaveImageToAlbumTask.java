/*
 * Background job that downloads the picture URL and copies the file into the public DCIM/Camera
 * folder under its downloaded name. It then deletes the download, asks the media scanner to index
 * the copy, and shows a toast. It ends by posting SaveImageFinishTask to the main thread.
 */
package com.duowan.bi.utils;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.duowan.bi.entity.DownloadResult;
import com.duowan.bi.view.ToastHelper;
import com.ixtebex.lang.utils.ThreadUtils;

import java.io.File;

class SaveImageToAlbumTask implements Runnable {
    final SaveImageClickListener owner;

    SaveImageToAlbumTask(SaveImageClickListener listener) {
        owner = listener;
    }

    @Override
    public void run() {
        // execute() returns the result directly, so this worker thread waits for the download to
        // finish.
        DownloadResult downloadResult = FileCopyUtils.newDownloadTask(owner.context.hashCode(), owner.picUrl).execute();

        // All three must hold: reported success, a non-null file, and the file still on disk;
        // otherwise the generic failure toast is shown.
        if (downloadResult.res && downloadResult.file != null && downloadResult.file.exists()) {
            boolean copyresult = false;

            File externalFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            if (externalFile != null && externalFile.exists()) {
                //真实保存位置
                File targetFile = new File(externalFile, "Camera");
                if (!targetFile.exists()) {
                    targetFile.mkdirs();
                }

                File saveFile = new File(targetFile, downloadResult.file.getName());
                copyresult = FileCopyUtils.copyFile(downloadResult.file, saveFile);
                // The downloaded file is deleted whether or not the copy succeeded.
                downloadResult.file.delete();

                if (!copyresult) {
                    ToastHelper.showError("保存失败，请检查是否有SD卡");
                } else {
                    try {
                        //通知系统，扫描这个文件到数据库里
                        owner.context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(saveFile)));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            MediaScannerConnection.scanFile(owner.context, new String[]{targetFile.getAbsolutePath()}, null, null);
                        }
                        else {
                            //4.4以下的机器，不支持新特性，那就手动刷新
                            owner.context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(targetFile)));
                        }
                    } catch (Throwable ex) {
                        // Scan errors are only logged; the success toast still appears because the
                        // copy itself worked.
                        ex.printStackTrace();
                    }

                    ToastHelper.showSuccess("已保存到相册");
                }
            } else {
                ToastHelper.showError("保存失败，请检查是否有SD卡");
            }
        } else {
            ToastHelper.showError("保存图片失败");
        }

        // Posted after every branch, so the indicator is dismissed on failure as well as success.
        ThreadUtils.postToMain(new SaveImageFinishTask(this));
    }
}
