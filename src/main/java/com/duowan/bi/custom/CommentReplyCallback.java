/*
 * Ends the sending state after a reply post. On success it clears and hides the reply bar of
 * CommentDraftFragment.
 */
package com.duowan.bi.custom;

import android.view.View;

import com.duowan.bi.request2.PostCommentRequest;
import com.duowan.bi.view.ToastHelper;
import com.duowan.bi.wup.ZB.PostCommentRsp;
import com.ixtebex.lang.wup.ResponseCallback;
import com.ixtebex.lang.wup.WupResponse;

/**
 * The reply was posted: the bar closes and its text is cleared; a failure keeps the text.
 */
class CommentReplyCallback implements ResponseCallback {
    final CommentDraftFragment fragment;

    CommentReplyCallback(CommentDraftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(WupResponse response) {
        if (!fragment.isAdded()) {
            return;
        }
        fragment.dismissLoading();
        PostCommentRsp rsp = (PostCommentRsp) response.getResult(PostCommentRequest.class);
        // A null result is the failure case. The typed text stays, so the user can send again.
        if (rsp == null) {
            ToastHelper.showError("回复失败");
            return;
        }
        ToastHelper.showSuccess("回复成功");
        fragment.replyEdit.setText("");
        // The reply target fields keep their values, so the send button stays enabled for the same
        // target.
        fragment.replyLayout.setVisibility(View.GONE);
    }
}
