/*
 * Handles the reply to posting a comment. On success it raises the draft's comment count, reloads
 * the first page, posts a DraftHolder event and clears the input and picked pictures; other
 * outcomes show an error toast. While the screen is alive, the button, input shade and loading
 * view are reset whatever the outcome.
 */
package com.duowan.bi.square;

import android.view.View;

import com.duowan.bi.draft.DraftHolder;
import com.duowan.bi.net.ErrorCode;
import com.duowan.bi.request2.PostCommentRequest;
import com.duowan.bi.view.ToastHelper;
import com.duowan.bi.wup.ZB.PostCommentRsp;
import com.ixtebex.lang.wup.ResponseCallback;
import com.ixtebex.lang.wup.WupResponse;

import org.greenrobot.eventbus.EventBus;

class PostCommentCallback implements ResponseCallback {
    final DraftDetailActivity activity;

    PostCommentCallback(DraftDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(WupResponse response) {
        if (!activity.isDestroyed()) {
            int res = response.getResultCode(PostCommentRequest.class);
            PostCommentRsp rsp = (PostCommentRsp) response
                    .getResult(PostCommentRequest.class);
            if (res == ErrorCode.NET_NULL) {
                ToastHelper.showError("请检查网络");
            } else if (rsp == null) {
                ToastHelper.showError("评论失败");
            } else if (res > -1) {
                // Pre-increment makes the text show the new count; 7 becomes 8 in the draft and on
                // screen.
                activity.commentNumTv.setText(String.valueOf(++activity.draft.iCommentNum));
                activity.loadDraftList(0L);
                EventBus.getDefault().post(new DraftHolder(activity.draft));
                ToastHelper.showSuccess("评论成功");
                activity.clearComment(true);
                activity.commentAddPicView.clearPictures();
            } else {
                // rsp is non-null here because the null case was caught above.
                ToastHelper.showError(rsp.sMsg);
            }
            activity.commentBtn.setEnabled(true);
            activity.commentEtShade.setVisibility(View.GONE);
            activity.dismissLoading();
        }
        // Outside the destroyed check, so the uploading flag is cleared on every reply even when
        // the screen is gone.
        activity.uploading = false;
    }
}
