/*
 * Finishes a draft submission once the server answers, dismissing the loading view and re-enabling
 * the submit button first on every path. A success broadcasts the new draft with the activity's
 * bar id and shows a toast. It then either finishes the activity or, for bar 1 and a logged-in
 * user without phone or QQ, first asks through a dialog. A failure shows a network, server or
 * fallback message and leaves the activity open for a retry.
 */
package com.duowan.bi.square;

import android.text.TextUtils;
import android.util.Log;

import com.duowan.bi.account.UserSession;
import com.duowan.bi.request2.PostDraftRequest;
import com.duowan.bi.draft.DraftCountHolder;
import com.duowan.bi.draft.DraftIndexHolder;
import com.duowan.bi.net.ErrorCode;
import com.duowan.bi.view.ConfirmDialog;
import com.duowan.bi.view.ToastHelper;
import com.duowan.bi.wup.ZB.PostDraftRsp;
import com.ixtebex.lang.wup.ResponseCallback;
import com.ixtebex.lang.wup.WupResponse;

import org.greenrobot.eventbus.EventBus;

class PostDraftCallback implements ResponseCallback {
    final SubmissionActivity activity;
    PostDraftCallback(SubmissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(WupResponse response) {
        activity.dismissLoading();
        activity.submitButton.setClickable(true);
        int resultCode = response.getResultCode(PostDraftRequest.class);
        PostDraftRsp result = (PostDraftRsp) response.getResult(PostDraftRequest.class);
        // Success needs a non-negative result code and a response body. The draft inside may still
        // be null; then no event is posted, but the success path continues.
        if (resultCode > -1 && result != null) {
            if (result.tDraft != null) {
                Log.d("DEBUG", "post event!");
                EventBus.getDefault().post(new DraftIndexHolder(result.tDraft, activity.draftBarId));
                EventBus.getDefault().post(new DraftCountHolder(result.tDraft, activity.draftBarId));
            } else {
                Log.d("DEBUG", "draft is null");
            }
            ToastHelper.showSuccess("投稿成功");
            // The dialog's PostDraftDialogClickListener finishes the activity, so it is not
            // finished on this branch.
            if (UserSession.isLogined() && !UserSession.hasPhoneOrQQ(activity) && activity.draftBarId == 1) {
                new ConfirmDialog(activity)
                        .setTitle("温馨提示")
                        .setMessage("你没有填写QQ和手机号联系方式，神器君无法联系你发放奖励哦！")
                        .setConfirmText("去填写").setClickListener(new PostDraftDialogClickListener(this)).show();
            } else {
                activity.finish();
            }
        } else {
            // NET_NULL is checked before the response message, so a network failure never shows
            // server text.
            if (resultCode == ErrorCode.NET_NULL) {
                ToastHelper.showError("请检查网络");
            } else {
                if (result != null) {
                    ToastHelper.showError(TextUtils.isEmpty(result.sMsg) ? "投稿失败" : result.sMsg);
                } else {
                    ToastHelper.showError("投稿失败");
                }
            }
        }
    }
}
