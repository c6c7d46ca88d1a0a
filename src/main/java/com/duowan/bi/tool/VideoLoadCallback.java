/*
 * Relays preview download events from a DownloadPreviewTask to its fragment's video player. Error
 * and success clear the fragment's downloading flag even when the fragment is detached. Player
 * updates and toasts happen only while the fragment is added, and progress is posted to the UI
 * thread through ProgressRunnable.
 */
package com.duowan.bi.tool;

import com.duowan.bi.utils.FileCopyUtils;
import com.duowan.bi.view.ToastHelper;

class VideoLoadCallback implements FileCopyUtils.DownloadCallback {
    final DownloadPreviewTask owner;

    VideoLoadCallback(DownloadPreviewTask task) {
        owner = task;
    }

    @Override
    public void onStart(String dest) {
        if (owner.fragment.isAdded()) {
            owner.fragment.videoPlayer.onDownloadStart();
        }
    }

    @Override
    public void onError(String error) {
        owner.fragment.downloading = false;
        if (owner.fragment.isAdded()) {
            owner.fragment.videoPlayer.onDownloadFailed(true);
            ToastHelper.showError("视频加载失败！");
        }
    }

    @Override
    public void onSuccess(String filePath) {
        owner.fragment.downloading = false;
        if (owner.fragment.isAdded()) {
            owner.fragment.videoPlayer.onDownloadSuccess(filePath);
        }
    }

    @Override
    public void onProgress(final int progress) {
        if (owner.fragment.isAdded()) {
            // The progress value is posted to the activity's UI thread rather than applied here.
            owner.fragment.getActivity().runOnUiThread(new ProgressRunnable(this, progress));
        }
    }
}
