/*
 * Opens the draft's detail screen from the adapter's activity; the handler itself does no sharing
 * and only navigates.
 */
package com.duowan.bi.square;

import android.view.View;

import com.duowan.bi.utils.UrlNavigator;
import com.duowan.bi.wup.ZB.Draft;

class ShareClickListener implements View.OnClickListener {
    final DraftListAdapter adapter;
    final Draft draft;
    ShareClickListener(DraftListAdapter adapter, Draft draft) {
        this.adapter = adapter;
        this.draft = draft;
    }

    @Override
    public void onClick(View v) {
        UrlNavigator.openDraftDetail(adapter.activity, draft);
    }
}
