/*
 * Logs a reply click. Then, if a reply listener is set, the draft exists and neither the draft nor
 * the comment is deleted, it passes the draft id, the commenter's uid, the comment id and the
 * commenter's nickname to that listener.
 */
package com.duowan.bi.square;

import android.view.View;

import com.duowan.bi.wup.ZB.CommentMsg;
import com.umeng.analytics.MobclickAgent;

class ReplyClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final CommentMsg commentMsg;

    ReplyClickListener(CommentAdapter adapter, CommentMsg commentMsg) {
        this.adapter = adapter;
        this.commentMsg = commentMsg;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(adapter.activity, "usermsgreplybtnclick");

        // The deleted checks from getView are made again here against the message captured at bind
        // time.
        if (adapter.replyListener != null
                && commentMsg.tDraft != null
                && false == adapter.isDraftDeleted(commentMsg.tDraft)
                && false == adapter.isCommentDeleted(commentMsg.tComment)) {
            adapter.replyListener.onReplyTarget(commentMsg.tDraft.lDraftId,
                    commentMsg.tComment.lUid,
                    commentMsg.tComment.lComId,
                    commentMsg.tComment.tUserInfo.sNickname);
        }
    }
}
