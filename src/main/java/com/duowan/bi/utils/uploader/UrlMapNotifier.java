package com.duowan.bi.utils.uploader;

import java.util.HashMap;

/**
 * Description: 上传图片成功后的回调辅助类
 */
class UrlMapNotifier implements Runnable {
    final MultiPicUploadTask task;

    UrlMapNotifier(MultiPicUploadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            synchronized (task) {
                // The callback gets a copy, so later changes to uploadedUrls do not affect it.
                HashMap<String, String> cached = new HashMap<String, String>(task.uploadedUrls);
                task.callback.onUrls(cached);
            }
        }
        task.reset();
    }
}
