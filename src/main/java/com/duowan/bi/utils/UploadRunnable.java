/*
 * Runs an UploadTask's doUpload on the executor it is given to, then posts the result, which is
 * never null, to the callback through ThreadUtils.postCallback.
 */
package com.duowan.bi.utils;

import com.duowan.bi.entity.ImageUploadResult;
import com.ixtebex.lang.utils.ThreadUtils;

class UploadRunnable implements Runnable {
    final FileCopyUtils.UploadTask task;
    final ThreadUtils.Callback callback;

    UploadRunnable(FileCopyUtils.UploadTask task, ThreadUtils.Callback callback) {
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void run() {
        ImageUploadResult res = task.doUpload();
        ThreadUtils.postCallback(callback, res);
    }
}
