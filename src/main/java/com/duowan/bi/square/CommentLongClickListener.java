/*
 * Handles a long press on a comment by showing a centered radio dialog of actions; the chosen item
 * goes to a CommentMenuListener, which sends the matching operation through the adapter.
 */
package com.duowan.bi.square;

import android.view.Gravity;
import android.view.View;

import com.duowan.bi.account.UserSession;
import com.duowan.bi.view.RadioDialog;
import com.duowan.bi.wup.ZB.Comment;

class CommentLongClickListener implements View.OnLongClickListener {
    final DraftCommentAdapter owner;
    final Comment comment;

    CommentLongClickListener(DraftCommentAdapter owner, Comment comment) {
        this.owner = owner;
        this.comment = comment;
    }

    @Override
    public boolean onLongClick(View v) {
        RadioDialog dialog = new RadioDialog(owner.activity);
        String[] items;
        // The delete item is offered only when a profile with a tId exists and its lUid equals the
        // comment's lUid; anyone else sees just the report item.
        if (UserSession.getProfile() != null && UserSession.getProfile().tId != null
                && UserSession.getProfile().tId.lUid == comment.lUid) {
            items = new String[]{"删除评论", "举    报"};
        } else {
            items = new String[]{"举    报"};
        }
        dialog.setItems(items);
        dialog.setGravity(Gravity.CENTER);
        dialog.setItemClickListener(new CommentMenuListener(this));
        dialog.show();
        // Returning false leaves the long click unconsumed.
        return false;
    }
}
