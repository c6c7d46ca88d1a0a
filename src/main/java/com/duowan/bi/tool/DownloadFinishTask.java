/*
 * Runs after DownloadTask finishes a download. It hides the loading indicator and loads the
 * downloaded file into the preview player. Playback starts only if a view was carried along, and
 * the video is saved to the gallery only when reloadAfter is set.
 */
package com.duowan.bi.tool;

import com.duowan.bi.entity.DownloadResult;

class DownloadFinishTask implements Runnable {
    final DownloadTask task;
    final DownloadResult result;

    DownloadFinishTask(DownloadTask task, DownloadResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        task.activity.dismissLoading();
        MaterialVideoEditFragment.loadPreview(task.activity.videoPlayer, result.file.getAbsolutePath(), task.activity.previewPath, null);
        // A null view, as from a reload with no clicked view, loads the preview without starting
        // playback.
        if (task.view != null) {
            task.activity.videoPlayer.startPlay(task.view);
        }
        if (task.reloadAfter) {
            task.activity.saveVideoToGallery();
        }
    }
}
