/*
 * Requests the page after activity.currentPage, which MaterialListPageCallback advances only when
 * a network response arrives.
 */
package com.duowan.bi.tool;

import com.duowan.biger.BiBaseListView;

class MaterialListLoadMoreListener implements BiBaseListView.OnLoadMoreListener {
    final MaterialListActivity activity;

    MaterialListLoadMoreListener(MaterialListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadPage(activity.currentPage + 1);
    }
}
