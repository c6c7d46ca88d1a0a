/*
 * Relay that DownloadTask posts to the main handler when a download fails; it passes the
 * exception's toString text to the task's listener, if one was set.
 */
package com.duowan.bi.utils;

class DownloadErrorRunnable implements Runnable {
    final FileCopyUtils.DownloadTask task;
    final Exception error;

    DownloadErrorRunnable(FileCopyUtils.DownloadTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public void run() {
        if (task.listener != null) {
            task.listener.onError(error.toString());
        }
    }
}
