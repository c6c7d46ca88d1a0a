/*
 * Downloads the fragment's preview video from previewVideoUrl into draftVideoFile, waiting in
 * run() for execute() to return, then posts a DownloadResultRunnable with the result to the main
 * thread. VideoLoadCallback and that runnable both receive this task.
 */
package com.duowan.bi.tool;

import android.view.View;

import com.duowan.bi.entity.DownloadResult;
import com.duowan.bi.utils.FileCopyUtils;
import com.ixtebex.lang.utils.ThreadUtils;

class DownloadPreviewTask implements Runnable {
    final MaterialVideoEditFragment fragment;
    final View view;

    DownloadPreviewTask(MaterialVideoEditFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void run() {
        // cacheDir holds draftVideoFile, so it must exist before the download writes there.
        if (!fragment.cacheDir.exists()) {
            fragment.cacheDir.mkdirs();
        }
        DownloadResult downloadResult = FileCopyUtils.newDownloadTask(null,
                fragment.previewVideoUrl, fragment.draftVideoFile.getAbsolutePath(), new VideoLoadCallback(this)).execute();
        ThreadUtils.postToMain(new DownloadResultRunnable(this, downloadResult));
    }
}
