/*
 * Handler where every message, whatever its contents, only sets needRefresh on the activity.
 */
package com.duowan.bi.tool;

import android.os.Handler;
import android.os.Message;

class VideoHandler extends Handler {
    final MaterialEditVideoResultActivity activity;

    VideoHandler(MaterialEditVideoResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.needRefresh = true;
    }
}
