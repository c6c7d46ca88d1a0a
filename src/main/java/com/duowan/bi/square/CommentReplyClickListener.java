/*
 * On click, makes the pressed comment the reply target in the activity, passing its author's lUid,
 * the comment's lComId and the author's nickname.
 */
package com.duowan.bi.square;

import android.view.View;

import com.duowan.bi.wup.ZB.Comment;

class CommentReplyClickListener implements View.OnClickListener {
    final DraftCommentAdapter owner;
    final Comment comment;

    CommentReplyClickListener(DraftCommentAdapter owner, Comment comment) {
        this.owner = owner;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        owner.activity.setReplyTarget(comment.lUid, comment.lComId, comment.tUserInfo.sNickname);
    }
}
