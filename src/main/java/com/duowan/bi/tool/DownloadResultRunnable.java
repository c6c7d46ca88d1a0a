/*
 * Applies a finished preview download to the owning task's fragment. When the result reports
 * success and its file exists, that file becomes the draft video. The player is then loaded with
 * its path and the preview image URL and clicked with the task's view.
 */
package com.duowan.bi.tool;

import com.duowan.bi.entity.DownloadResult;

class DownloadResultRunnable implements Runnable {
    final DownloadPreviewTask owner;
    final DownloadResult result;

    DownloadResultRunnable(DownloadPreviewTask owner, DownloadResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        if (result.res && result.file != null && result.file.exists()) {
            owner.fragment.draftVideoFile = result.file;
            if (owner.fragment.draftVideoFile != null) {
                MaterialVideoEditFragment.loadPreview(owner.fragment.videoPlayer,
                        owner.fragment.draftVideoFile.getAbsolutePath(), owner.fragment.previewImageUrl, "");
                owner.fragment.videoPlayer.onClick(owner.view);
            }
        }
    }
}
