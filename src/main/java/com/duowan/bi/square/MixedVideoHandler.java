package com.duowan.bi.square;

import android.os.Handler;
import android.os.Message;

/**
 * Hands the scanned video paths to the list once the scan thread is done.
 */
class MixedVideoHandler extends Handler {
    final MixedVideoActivity activity;

    MixedVideoHandler(MixedVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any message triggers this, and its contents are ignored. A screen that is already gone
        // gets no update.
        if (!activity.isActivityInvalid()) {
            activity.adapter.setVideos(activity.videoPaths);
        }
    }
}
