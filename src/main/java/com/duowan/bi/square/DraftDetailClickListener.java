package com.duowan.bi.square;

import android.view.View;

import com.duowan.bi.wup.ZB.Draft;

/**
 * The row's like button: likes the draft, or takes the like back.
 */
class DraftDetailClickListener implements View.OnClickListener {
    final DraftListAdapter adapter;
    final Draft draft;
    final DraftListAdapter.DraftViewHolder holder;

    DraftDetailClickListener(DraftListAdapter adapter, Draft draft, DraftListAdapter.DraftViewHolder holder) {
        this.adapter = adapter;
        this.draft = draft;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.toggleLike(draft, holder);
    }
}
