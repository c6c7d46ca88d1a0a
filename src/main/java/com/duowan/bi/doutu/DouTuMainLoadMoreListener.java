/*
 * Asks the fragment for its current page when the list wants more; loadPage drops the call while a
 * load runs or when the page is past the last one.
 */
package com.duowan.bi.doutu;

import com.duowan.biger.BiBaseListView;

class DouTuMainLoadMoreListener implements BiBaseListView.OnLoadMoreListener {
    final DouTuMainFragment fragment;

    DouTuMainLoadMoreListener(DouTuMainFragment f) {
        fragment = f;
    }

    @Override public void onLoadMore() {
        fragment.loadPage(fragment.currentPage, fragment.buildCachePolicy(fragment.currentPage, false));
    }
}
