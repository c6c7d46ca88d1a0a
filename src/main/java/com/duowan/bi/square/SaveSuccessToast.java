package com.duowan.bi.square;

import com.duowan.bi.view.ToastHelper;

/**
 * Shown on the main thread once a saved video's thumbnail is written.
 */
class SaveSuccessToast implements Runnable {
    final MixedVideoActivity.ThumbnailSaver saver;

    SaveSuccessToast(MixedVideoActivity.ThumbnailSaver saver) {
        this.saver = saver;
    }

    @Override
    public void run() {
        // Getting onto the main thread is the caller's job; this only shows the fixed toast.
        ToastHelper.showSuccess("保存成功");
    }
}
