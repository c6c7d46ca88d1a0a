/*
 * Opens the draft's detail screen through openDraftDetailWithComment, always passing false as its
 * flag, unlike CommentOrDetailClickListener, which picks the flag from the comment count.
 */
package com.duowan.bi.square;

import android.view.View;

import com.duowan.bi.utils.UrlNavigator;
import com.duowan.bi.wup.ZB.Draft;

class CommentClickListener implements View.OnClickListener {
    final DraftListAdapter adapter;
    final Draft draft;
    CommentClickListener(DraftListAdapter adapter, Draft draft) {
        this.adapter = adapter;
        this.draft = draft;
    }

    @Override
    public void onClick(View v) {
        UrlNavigator.openDraftDetailWithComment(adapter.activity, draft, false);
    }
}
