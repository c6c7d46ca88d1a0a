/*
 * Observes the inner adapter of a BiRecyclerView and replays each change notification on the
 * owner's wrapAdapter, so the wrapping adapter refreshes when the wrapped data changes.
 */
package com.duowan.bi.view;

import android.support.v7.widget.RecyclerView;

class RecyclerAdapterObserver extends RecyclerView.AdapterDataObserver {

    final BiRecyclerView owner;

    RecyclerAdapterObserver(BiRecyclerView recyclerView) {
        owner = recyclerView;
    }

    @Override
    public void onChanged() {
        owner.wrapAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        owner.wrapAdapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        owner.wrapAdapter.notifyItemRangeChanged(positionStart, itemCount);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        owner.wrapAdapter.notifyItemRangeChanged(positionStart, itemCount, payload);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        owner.wrapAdapter.notifyItemRangeRemoved(positionStart, itemCount);
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        // Forwarded as a single move from fromPosition to toPosition; itemCount is not passed on.
        owner.wrapAdapter.notifyItemMoved(fromPosition, toPosition);
    }
}
