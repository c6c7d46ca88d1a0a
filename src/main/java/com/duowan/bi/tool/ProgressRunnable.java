/*
 * Posted to the UI thread to pass one download progress value to the fragment's video player,
 * reached through the callback and its task.
 */
package com.duowan.bi.tool;

class ProgressRunnable implements Runnable {
    final VideoLoadCallback owner;
    final int progress;

    ProgressRunnable(VideoLoadCallback owner, int progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public void run() {
        owner.owner.fragment.videoPlayer.onDownloadProgress(progress);
    }
}
