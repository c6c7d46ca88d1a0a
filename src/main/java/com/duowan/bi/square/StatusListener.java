package com.duowan.bi.square;

import com.duowan.bi.utils.TaskRunner;

class StatusListener implements TaskRunner.TaskCallback<Integer, Void> {
    final UserMomentListActivity activity;

    StatusListener(UserMomentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void onResult(Integer unreadCount) {
        // The count is unboxed here, so the callback must pass a non-null value.
        activity.updateUnreadCount(unreadCount.intValue());
        return null;
    }
}
