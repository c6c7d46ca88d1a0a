package com.duowan.bi.doutu;

import com.duowan.biger.BiBaseListView;

/**
 * Loads the page after the last one loaded.
 */
class SecondaryLoadMoreListener implements BiBaseListView.OnLoadMoreListener {
    final DouTuSecondaryActivity activity;

    SecondaryLoadMoreListener(DouTuSecondaryActivity a) {
        activity = a;
    }

    @Override public void onLoadMore() {
        activity.loadPage(activity.firstPage + 1);
    }
}
