/*
 * Forwards a click to the adapter's toggleDislike for the bound draft, passing the row's view
 * holder so the adapter can work on that row directly.
 */
package com.duowan.bi.square;

import android.view.View;

import com.duowan.bi.wup.ZB.Draft;

class DraftActionClickListener implements View.OnClickListener {
    final DraftListAdapter adapter;
    final Draft draft;
    final DraftListAdapter.DraftViewHolder holder;

    DraftActionClickListener(DraftListAdapter adapter, Draft draft, DraftListAdapter.DraftViewHolder holder) {
        this.adapter = adapter;
        this.draft = draft;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.toggleDislike(draft, holder);
    }
}
