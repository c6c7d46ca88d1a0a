/*
 * Retries the current page from the network only when the footer's error is tapped, and reloads
 * the header too when that page is the first.
 */
package com.duowan.bi.doutu;

import android.view.View;

class DouTuMainRetryListener implements View.OnClickListener {
    final DouTuMainFragment fragment;

    DouTuMainRetryListener(DouTuMainFragment f) {
        fragment = f;
    }

    @Override public void onClick(View v) {
        if (fragment.currentPage == 1) {
            fragment.headerView.loadData();
        }
        fragment.loadPage(fragment.currentPage, fragment.buildCachePolicy(fragment.currentPage, true));
    }
}
