/*
 * Handles the reply to deleting the shown draft: on success it posts a DraftRemovedHolder for the
 * activity's draft, shows a success toast and closes the screen; otherwise it shows a network or
 * failure message.
 */
package com.duowan.bi.square;

import android.text.TextUtils;

import com.duowan.bi.draft.DraftRemovedHolder;
import com.duowan.bi.net.ErrorCode;
import com.duowan.bi.request2.RemoveDraftRequest;
import com.duowan.bi.view.ToastHelper;
import com.duowan.bi.wup.ZB.RemoveDraftRsp;
import com.ixtebex.lang.wup.ResponseCallback;
import com.ixtebex.lang.wup.WupResponse;

import org.greenrobot.eventbus.EventBus;

class RemoveDraftCallback implements ResponseCallback {
    final DraftDetailActivity activity;

    RemoveDraftCallback(DraftDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(WupResponse response) {
        if (activity.isDestroyed()) {
            return;
        }
        int res = response.getResultCode(RemoveDraftRequest.class);
        RemoveDraftRsp rsp = (RemoveDraftRsp) response
                .getResult(RemoveDraftRequest.class);
        if (res == ErrorCode.NET_NULL) {
            ToastHelper.showError("请求网络失败");
        } else if (res > -1) {
            EventBus.getDefault().post(new DraftRemovedHolder(activity.draft));
            ToastHelper.showSuccess("删除成功");
            activity.finish();
        } else {
            // The server's sMsg is preferred; a missing body or empty message falls back to a
            // default text.
            if (rsp == null || TextUtils.isEmpty(rsp.sMsg)) {
                ToastHelper.showError("删除失败");
            } else {
                ToastHelper.showError(rsp.sMsg);
            }
        }
    }
}
