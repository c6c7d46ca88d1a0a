/*
 * When a commenter's icon is clicked, opens that user's moment list, passing an author record
 * built from the nickname and icon plus the comment's user id.
 */
package com.duowan.bi.square;

import android.view.View;

import com.duowan.bi.utils.UrlNavigator;
import com.duowan.bi.wup.ZB.DraftAuthorInfo;

class CommenterClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    int position;
    CommenterClickListener(CommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The message is read at click time by position, so the lookup reflects whatever
        // adapter.comments holds at that index then.
        String iconUrl = adapter.comments.get(position).tComment.tUserInfo.sIcon;
        String nickName = adapter.comments.get(position).tComment.tUserInfo.sNickname;
        DraftAuthorInfo draftItem = new DraftAuthorInfo(nickName, iconUrl, 0, 0, null);
        UrlNavigator.openUserMomentListWithAuthor(adapter.activity, draftItem, adapter.comments.get(position).tComment.lUid);
    }
}
