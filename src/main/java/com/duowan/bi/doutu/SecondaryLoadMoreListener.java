package com.duowan.bi.doutu;

import android.view.View;

import com.duowan.biger.BiBaseListView;

/**
 * Loads the page after the last one loaded: on scroll, and from the footer's retry after a failed
 * load.
 */
class SecondaryLoadMoreListener implements BiBaseListView.OnLoadMoreListener, View.OnClickListener {
    final DouTuSecondaryActivity activity;

    SecondaryLoadMoreListener(DouTuSecondaryActivity a) {
        activity = a;
    }

    @Override public void onLoadMore() {
        // A failed page is never recorded in firstPage, so a retry asks for the same page again.
        activity.loadPage(activity.firstPage + 1);
    }

    @Override public void onClick(View v) {
        // The footer's retry click runs the same load as scrolling.
        onLoadMore();
    }
}
