/*
 * Uploads one queued file for a MultiPicUploadTask on a worker thread. It records the outcome in
 * the task's shared state, either as failedResult or as a path-to-URL entry, and then removes the
 * item from the pending list that the watcher polls.
 */
package com.duowan.bi.utils.uploader;

import android.text.TextUtils;

import com.duowan.bi.entity.ImageUploadResult;
import com.duowan.bi.utils.FileCopyUtils;

/**
 * Description: 单张图片（文件）的上传辅助类
 */
class SingleImageUploader implements Runnable {
    final MultiPicUploadTask task;
    final FileCopyUtils.UploadTask item;

    SingleImageUploader(MultiPicUploadTask task, FileCopyUtils.UploadTask item) {
        this.task = task;
        this.item = item;
    }

    @Override
    public void run() {
        // Returns when the task was reset or has already reported.
        if (task.finished)
            return;
        // Skips items that are no longer pending, such as one already handled.
        if (task.isPending(item)) {
            ImageUploadResult result = item.execute();
            // A null result or ret of -1 or lower counts as failure; failedResult is set before the
            // item leaves the pending list, so the watcher reports it.
            if (result == null || result.ret <= -1) {
                if (result == null) {
                    result = new ImageUploadResult();
                }
                task.failedResult = result;
                task.removeItem(item, false);
            } else {
                String path = result.getOriginalUrl();
                if (!TextUtils.isEmpty(path)) {
                    // Example: an original URL with width 640 and height 480 gets ?w=640&h=480
                    // appended.
                    String url = path + "?w=" + result.width + "&h=" + result.height;
                    // The key is the task's file path, the same value setPaths stored in order, so
                    // UrlMapNotifier can find it.
                    String key = item.getFilePath();
                    if (!TextUtils.isEmpty(key)) {
                        synchronized (task) {
                            task.uploadedUrls.put(key, url);
                        }
                    }
                }
                task.removeItem(item, true);
            }
        }
    }
}
