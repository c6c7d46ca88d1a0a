/*
 * Relay that reports the start of a download to the task's listener, if any, passing the task's
 * localPath, which may be null.
 */
package com.duowan.bi.utils;

class DownloadStartRunnable implements Runnable {
    final FileCopyUtils.DownloadTask task;

    DownloadStartRunnable(FileCopyUtils.DownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.listener != null) {
            task.listener.onStart(task.localPath);
        }
    }
}
