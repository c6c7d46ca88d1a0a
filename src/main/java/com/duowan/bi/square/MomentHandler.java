/*
 * Auto-advances the photo pager: each message moves tabIndex one page forward, wraps it to 0 after
 * the last image, and schedules the next message 3000 ms later, so each handled message queues the
 * next.
 */
package com.duowan.bi.square;

import android.os.Handler;
import android.os.Message;

class MomentHandler extends Handler {
    final UserMomentListActivity activity;

    MomentHandler(UserMomentListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        activity.tabIndex = activity.tabIndex + 1;
        // With 3 images, index 2 becomes 3, which is >= 3, so it wraps to 0.
        if (activity.tabIndex >= activity.photoAdapter.getImageCount())
            activity.tabIndex = 0;
        activity.userPhotoPager.setCurrentItem(activity.tabIndex);
        activity.handler.sendEmptyMessageDelayed(0, 3000L);
    }
}
