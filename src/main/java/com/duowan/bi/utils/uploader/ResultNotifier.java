/*
 * Runs on the main thread to hand a failed result to the task's callback, with a no-network
 * message when NetUtils reports no connection. It then resets the task.
 */
package com.duowan.bi.utils.uploader;

import com.duowan.bi.entity.ImageUploadResult;
import com.ixtebex.lang.utils.NetUtils;

class ResultNotifier implements Runnable {
    final MultiPicUploadTask task;
    final ImageUploadResult result;

    ResultNotifier(MultiPicUploadTask task, ImageUploadResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            if (NetUtils.NetType.NULL == NetUtils.getNetType()) {
                result.msg = "网络不给力";
            }
            task.callback.onResult(result);
        }
        task.reset();
    }
}
