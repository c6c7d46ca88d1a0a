package com.duowan.bi.square;

import com.duowan.bi.utils.CommonUtils;

/**
 * Looks through the app's video folder for saved videos off the main thread, then tells the
 * screen's handler that the list is ready.
 */
class ScanVideoThread extends Thread {
    final MixedVideoActivity activity;

    ScanVideoThread(MixedVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only files ending in .mp4 are collected.
        activity.scanFiles(CommonUtils.getCacheDir(CommonUtils.CacheFileType.VIDEO), new String[]{".mp4"});
        // Message 0 is sent once the scan ends, whether or not any files were found.
        activity.handler.sendEmptyMessage(0);
    }
}
