/*
 * When the conversation is pulled down at the top, starts a GET_OLD load from activity.oldMsgId
 * for activity.userId. LoadChatCallback ends the header and stores the next older cursor.
 */
package com.duowan.bi.custom;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pulling the conversation down loads the page before the oldest message shown.
 */
class UserChatPullListener implements PtrHandler {
    final UserChatActivity activity;

    UserChatPullListener(UserChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.loadMessages(activity.oldMsgId, UserDirectMsgFragment.DirectionType.GET_OLD, activity.userId);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
