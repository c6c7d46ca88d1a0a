/*
 * Opens the detail page of the draft that a comment message belongs to, and does nothing when the
 * draft is missing or deleted. A click on the comment's pictures or text passes edit focus 1 and
 * the comment's id. Clicks anywhere else pass 0 for both.
 */
package com.duowan.bi.square;

import android.view.View;

import com.duowan.bi.square.view.CommentPictureLayout;
import com.duowan.bi.utils.UrlNavigator;
import com.duowan.bi.wup.ZB.CommentMsg;

class CommentMsgClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final CommentMsg commentMsg;
    final CommentAdapter.CommentViewHolder holder;

    CommentMsgClickListener(CommentAdapter adapter, CommentMsg commentMsg, CommentAdapter.CommentViewHolder holder) {
        this.adapter = adapter;
        this.commentMsg = commentMsg;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.hasAvailableDraft(commentMsg)) {
            long commentId = 0;
            int editFocus = 0;
            // v is compared by type or identity with the views of the holder captured when the row
            // was bound.
            if ((v instanceof CommentPictureLayout || v == holder.replyContent)
                    && commentMsg.tComment != null) {
                editFocus = 1;
                commentId = commentMsg.tComment.lComId;
            }

            UrlNavigator.openDraftDetailWithRequest(adapter.activity, commentMsg.tDraft, editFocus, commentId, false);
        }
    }
}
