/*
 * Bridges download events from FileCopyUtils to the video result activity. Start and end events
 * keep the activity's loading flag in step and notify the video player. Progress is forwarded to
 * the UI thread through DownloadProgressTask.
 */
package com.duowan.bi.tool;

import com.duowan.bi.utils.FileCopyUtils;
import com.duowan.bi.view.ToastHelper;

class VideoDownloadCallback implements FileCopyUtils.DownloadCallback {
    final DownloadTask task;

    VideoDownloadCallback(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void onStart(String dest) {
        // loading is true from start until onError or onSuccess clears it.
        task.activity.loading = true;
        task.activity.videoPlayer.onDownloadStart();
    }

    @Override
    public void onError(String error) {
        // loading is cleared even when the activity is destroyed, and only the player and toast
        // updates are skipped then.
        task.activity.loading = false;
        if (!task.activity.isDestroyed()) {
            task.activity.videoPlayer.onDownloadFailed(true);
            ToastHelper.showError("视频加载失败！");
        }
    }

    @Override
    public void onSuccess(String filePath) {
        task.activity.loading = false;
        if (!task.activity.isDestroyed()) {
            task.activity.videoPlayer.onDownloadSuccess(filePath);
        }
    }

    @Override
    public void onProgress(int progress) {
        if (!task.activity.isDestroyed()) {
            // Progress can arrive on another thread, so runOnUiThread moves the player update onto
            // the UI thread.
            task.activity.runOnUiThread(new DownloadProgressTask(this, progress));
        }
    }
}
