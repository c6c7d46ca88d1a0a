/*
 * Handles the reply to a follow request sent from DraftDetailActivity. Nothing happens once the
 * activity is destroyed, since the reply may arrive after the screen has closed. A result code of
 * 0 or more with a body shows the follow toast and posts a KindTimeHolder carrying the action and
 * the author's uid on the EventBus, so subscribers elsewhere can update; any other reply shows an
 * error toast.
 */
package com.duowan.bi.square;

import com.duowan.bi.draft.KindTimeHolder;
import com.duowan.bi.request2.ModRelationRequest;
import com.duowan.bi.view.ToastHelper;
import com.duowan.bi.wup.ZB.ModRelationRsp;
import com.ixtebex.lang.wup.ResponseCallback;
import com.ixtebex.lang.wup.WupResponse;

import org.greenrobot.eventbus.EventBus;

/**
 * The answer to following the draft's author: the button gives way to the follow toast and other
 * screens are told.
 */
class FollowCallback implements ResponseCallback {
    final DraftDetailActivity activity;
    final int action;
    final ModRelationRequest request;

    FollowCallback(DraftDetailActivity activity, int action, ModRelationRequest request) {
        this.activity = activity;
        this.action = action;
        this.request = request;
    }

    @Override
    public void onResponse(WupResponse response) {
        if (activity.isDestroyed()) {
            return;
        }
        int code = response.getResultCode(ModRelationRequest.class);
        ModRelationRsp rsp = (ModRelationRsp) response.getResult(ModRelationRequest.class);
        if (code > -1 && rsp != null) {
            activity.showFollowToast();
            EventBus.getDefault().post(new KindTimeHolder(action, activity.authorUid));
        } else {
            ToastHelper.showError("关注失败");
        }
    }
}
