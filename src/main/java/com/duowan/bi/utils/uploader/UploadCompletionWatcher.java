package com.duowan.bi.utils.uploader;

/**
 * Description: 检测上传完成情况的辅助类
 */
class UploadCompletionWatcher implements Runnable {
    final MultiPicUploadTask task;

    UploadCompletionWatcher(MultiPicUploadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Busy-waits without sleeping; a failure is checked before emptiness, and again with it
        // (a failure set just before the list empties), so one failed upload wins over completion.
        while (!task.finished) {
            if (task.failedResult != null) {
                task.postResult(task.failedResult);
                task.finished = true;
                break;
            }
            if (task.isPendingEmpty() && task.failedResult == null) {
                task.notifyUrls();
                task.finished = true;
                break;
            }
        }
    }
}
