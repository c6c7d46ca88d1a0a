package com.duowan.bi.utils.uploader;

import java.util.HashMap;
import java.util.LinkedHashMap;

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
                // The callback gets a copy in the order the paths were given, so later changes to
                // uploadedUrls do not affect it.
                HashMap<String, String> cached = new LinkedHashMap<String, String>();
                for (String path : task.order) {
                    if (task.uploadedUrls.containsKey(path)) {
                        cached.put(path, task.uploadedUrls.get(path));
                    }
                }
                task.callback.onUrls(cached);
            }
        }
        task.reset();
    }
}
