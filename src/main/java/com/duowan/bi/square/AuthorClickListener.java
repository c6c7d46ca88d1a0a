/*
 * Opens the moment list of a draft's author, passing both the author info and the draft's uid.
 */
package com.duowan.bi.square;

import android.view.View;

import com.duowan.bi.utils.UrlNavigator;
import com.duowan.bi.wup.ZB.Draft;

class AuthorClickListener implements View.OnClickListener {
    final DraftListAdapter adapter;
    final Draft draft;
    AuthorClickListener(DraftListAdapter adapter, Draft draft) {
        this.adapter = adapter;
        this.draft = draft;
    }

    @Override
    public void onClick(View v) {
        // Does nothing when the host is already a UserDraftListActivity, so tapping an author
        // there opens no further screen.
        if (!(adapter.activity instanceof UserDraftListActivity)) {
            UrlNavigator.openUserMomentListWithAuthor(adapter.activity, draft.tAuthorInfo, draft.lUid);
        }
    }
}
