/*
 * Requests the page after activity.firstPage from HotMaterialActivity whenever its list asks for
 * more items.
 */
package com.duowan.bi.tool;

import com.duowan.biger.BiBaseListView;

class HotMaterialLoadMoreListener implements BiBaseListView.OnLoadMoreListener {
    final HotMaterialActivity activity;

    HotMaterialLoadMoreListener(HotMaterialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadPage(activity.firstPage + 1);
    }
}
