package com.duowan.bi.square;

import com.duowan.bi.utils.TaskRunner;

class StatusListener implements TaskRunner.TaskCallback<Integer, Void> {
    final UserMomentListActivity activity;

    StatusListener(UserMomentListActivity userMomentListActivity) {
        activity = userMomentListActivity;
    }

    @Override
    public Void onResult(Integer integer) {
        // The integer is unboxed here, so the callback must pass a non-null value.
        activity.updateUnreadCount(integer.intValue());
        return null;
    }
}
