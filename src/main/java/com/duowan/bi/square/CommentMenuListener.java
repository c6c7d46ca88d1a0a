/*
 * Maps the chosen dialog item's title to an operation code and asks the adapter to send it for the
 * pressed comment: 1 for delete, 2 for report.
 */
package com.duowan.bi.square;

import com.duowan.bi.view.ActionItem;
import com.duowan.bi.view.RadioDialog;

class CommentMenuListener implements RadioDialog.RadioItemClickListener {
    final CommentLongClickListener owner;

    CommentMenuListener(CommentLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(RadioDialog dialog, ActionItem item, Object object) {
        // Titles are matched against the exact strings CommentLongClickListener puts in the
        // dialog, spaces included, so the two lists must stay identical.
        if ("删除评论".equals(item.title)) {
            owner.owner.sendCommentOperation(owner.comment, 1);
        } else if ("举    报".equals(item.title)) {
            owner.owner.sendCommentOperation(owner.comment, 2);
        }
    }
}
