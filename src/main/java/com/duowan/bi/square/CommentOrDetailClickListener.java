/*
 * Opens the draft's detail screen, choosing the flag passed to openDraftDetailWithComment from the
 * draft's comment count.
 */
package com.duowan.bi.square;

import android.view.View;

import com.duowan.bi.utils.UrlNavigator;
import com.duowan.bi.wup.ZB.Draft;

class CommentOrDetailClickListener implements View.OnClickListener {
    final DraftListAdapter adapter;
    final Draft draft;
    CommentOrDetailClickListener(DraftListAdapter adapter, Draft draft) {
        this.adapter = adapter;
        this.draft = draft;
    }

    @Override
    public void onClick(View v) {
        // Example: a draft with 3 comments passes false, while one with 0 comments (or a negative
        // count) passes true.
        if (draft.iCommentNum > 0) {
            UrlNavigator.openDraftDetailWithComment(adapter.activity, draft, false);
        } else {
            UrlNavigator.openDraftDetailWithComment(adapter.activity, draft, true);
        }
    }
}
