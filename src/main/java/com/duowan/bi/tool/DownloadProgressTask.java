/*
 * Passes one download progress value to the video player. VideoDownloadCallback posts it through
 * runOnUiThread so the player is updated on the UI thread.
 */
package com.duowan.bi.tool;

class DownloadProgressTask implements Runnable {
    final VideoDownloadCallback callback;
    final int progress;

    DownloadProgressTask(VideoDownloadCallback callback, int progress) {
        this.callback = callback;
        this.progress = progress;
    }

    @Override
    public void run() {
        callback.task.activity.videoPlayer.onDownloadProgress(progress);
    }
}
