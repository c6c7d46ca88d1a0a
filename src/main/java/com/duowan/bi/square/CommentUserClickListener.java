/*
 * On click, opens the moment list of the comment's author, using a DraftAuthorInfo built from the
 * nickname and icon carried by the comment plus the comment's lUid.
 */
package com.duowan.bi.square;

import android.view.View;

import com.duowan.bi.utils.UrlNavigator;
import com.duowan.bi.wup.ZB.Comment;
import com.duowan.bi.wup.ZB.DraftAuthorInfo;

class CommentUserClickListener implements View.OnClickListener {
    final DraftCommentAdapter owner;
    final Comment comment;

    CommentUserClickListener(DraftCommentAdapter owner, Comment comment) {
        this.owner = owner;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        String icon = comment.tUserInfo.sIcon;
        String nickName = comment.tUserInfo.sNickname;
        // Only name and icon are known here, so both numeric fields are passed as 0 and the last
        // argument as null.
        DraftAuthorInfo author = new DraftAuthorInfo(nickName, icon, 0, 0, null);
        UrlNavigator.openUserMomentListWithAuthor(owner.activity, author, comment.lUid);
    }
}
