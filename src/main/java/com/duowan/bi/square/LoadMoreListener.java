/*
 * Requests the next page of drafts for the fragment's current bar, always from the network;
 * loadDrafts itself decides whether any page is left.
 */
package com.duowan.bi.square;

import com.duowan.biger.BiBaseListView;
import com.ixtebex.lang.wup.CachePolicy;

class LoadMoreListener implements BiBaseListView.OnLoadMoreListener {
    final SquareDraftListFragment fragment;
    LoadMoreListener(SquareDraftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.loadDrafts(CachePolicy.ONLY_NET, fragment.barId);
    }
}
