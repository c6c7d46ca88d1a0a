/*
 * Relay that DownloadTask posts to the main handler after a download finishes; it passes the saved
 * file's absolute path to the task's listener, if any.
 */
package com.duowan.bi.utils;

import java.io.File;

class DownloadSuccessRunnable implements Runnable {
    final FileCopyUtils.DownloadTask task;
    final File file;

    DownloadSuccessRunnable(FileCopyUtils.DownloadTask task, File file) {
        this.task = task;
        this.file = file;
    }

    @Override
    public void run() {
        if (task.listener != null) {
            task.listener.onSuccess(file.getAbsolutePath());
        }
    }
}
