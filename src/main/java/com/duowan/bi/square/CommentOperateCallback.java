/*
 * Handles the server reply to a comment delete (operateType 1) or report (operateType 2). A
 * missing body shows a failure toast. A non-negative result code counts as success; for a delete
 * it removes the comment from the adapter, lowers the draft's comment count, posts a
 * DraftCommentRemovedHolder event and rebinds the draft in the activity. Negative codes show the
 * server's sMsg, or a default text when it is empty.
 */
package com.duowan.bi.square;

import android.text.TextUtils;

import com.duowan.bi.draft.DraftCommentRemovedHolder;
import com.duowan.bi.request2.OperateCommentRequest;
import com.duowan.bi.view.ToastHelper;
import com.duowan.bi.wup.ZB.Comment;
import com.duowan.bi.wup.ZB.OperateCommentRsp;
import com.ixtebex.lang.wup.ResponseCallback;
import com.ixtebex.lang.wup.WupResponse;

import org.greenrobot.eventbus.EventBus;

class CommentOperateCallback implements ResponseCallback {
    final DraftCommentAdapter owner;
    final int operateType;
    final Comment comment;

    CommentOperateCallback(DraftCommentAdapter owner, int operateType, Comment comment) {
        this.owner = owner;
        this.operateType = operateType;
        this.comment = comment;
    }

    @Override
    public void onResponse(WupResponse response) {
        // Replies can arrive after the screen has been destroyed; its views are then left alone.
        if (owner.activity.isDestroyed()) {
            return;
        }
        int res = response.getResultCode(OperateCommentRequest.class);
        OperateCommentRsp rsp = (OperateCommentRsp) response.getResult(OperateCommentRequest.class);
        // Checked before the result code, so a null body is a failure even when the code is
        // non-negative.
        if (rsp == null) {
            if (operateType == 1) {
                ToastHelper.showError("删除失败");
            } else if (operateType == 2) {
                ToastHelper.showError("举报失败");
            }
            return;
        }
        if (res > -1) {
            if (operateType == 1) {
                ToastHelper.showSuccess("删除成功");
                owner.comments.remove(comment);
                owner.notifyDataSetChanged();
                // The count is changed on the shared draft object before the event is posted and
                // the draft rebound, so both see the new value.
                owner.draft.iCommentNum--;
                EventBus.getDefault().post(new DraftCommentRemovedHolder(owner.draft));
                owner.activity.bindDraft(owner.draft);
            } else if (operateType == 2) {
                ToastHelper.showSuccess("举报成功");
            }
        } else {
            if (operateType == 1) {
                ToastHelper.showError(TextUtils.isEmpty(rsp.sMsg) ? "删除失败" : rsp.sMsg);
            } else if (operateType == 2) {
                ToastHelper.showError(TextUtils.isEmpty(rsp.sMsg) ? "举报失败" : rsp.sMsg);
            }
        }
    }
}
