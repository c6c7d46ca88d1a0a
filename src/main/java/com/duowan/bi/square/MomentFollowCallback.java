/*
 * Handles the server reply to a follow or unfollow request on a user's moments screen. A
 * non-negative result code with a parsed reply pushes the returned relation into the activity,
 * logs it, shows a success toast and posts a KindTimeHolder event with the action and the viewed
 * user id. Any other reply shows an error toast. A callback built with a null request ignores
 * every reply.
 */
package com.duowan.bi.square;

import com.duowan.bi.request2.ModRelationRequest;
import com.duowan.bi.draft.KindTimeHolder;
import com.duowan.bi.utils.LogUtils;
import com.duowan.bi.view.ToastHelper;
import com.duowan.bi.wup.ZB.ModRelationRsp;
import com.ixtebex.lang.wup.ResponseCallback;
import com.ixtebex.lang.wup.WupResponse;

import org.greenrobot.eventbus.EventBus;

class MomentFollowCallback implements ResponseCallback {
    final UserMomentListActivity activity;
    /**
     * Action code sent with the request; it picks the toast prefix and is forwarded unchanged in
     * the posted event.
     */
    final int action;
    final ModRelationRequest request;

    MomentFollowCallback(UserMomentListActivity activity, int action, ModRelationRequest request) {
        this.activity = activity;
        this.action = action;
        this.request = request;
    }

    @Override
    public void onResponse(WupResponse response) {
        String prefix;
        // When action is 2, both toasts get the prefix. Otherwise there is no prefix.
        if (action == 2)
            prefix = "取消";
        else
            prefix = "";
        if (request != null) {
            int resultCode = response.getResultCode(ModRelationRequest.class);
            ModRelationRsp modrelationrsp = (ModRelationRsp) response.getResult(ModRelationRequest.class);
            // Codes of -1 or lower, or a missing body, count as failure; for example, code 0 with
            // a body succeeds.
            if ((resultCode > -1 && modrelationrsp != null)) {
                activity.updateFollowState(modrelationrsp.iRelation);
                LogUtils.log((new StringBuilder()).append("Relation: ").append(modrelationrsp.iRelation).toString());
                ToastHelper.showSuccess((new StringBuilder()).append(prefix).append("关注成功").toString());
                EventBus.getDefault().post(new KindTimeHolder(action, activity.mUserId));
            } else {
                ToastHelper.showError((new StringBuilder()).append(prefix).append("关注失败").toString());
            }
        }
    }
}
