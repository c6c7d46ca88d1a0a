/*
 * Load-more handler that asks for the page after firstPage for the current keyword, and does
 * nothing while no keyword has been searched.
 */
package com.duowan.bi.doutu;

import android.text.TextUtils;

import com.duowan.biger.BiBaseListView;

class SearchLoadMoreListener implements BiBaseListView.OnLoadMoreListener {

    final DouTuSearchActivity activity;

    SearchLoadMoreListener(DouTuSearchActivity context) {
        activity = context;
    }

    @Override
    public void onLoadMore() {
        if(!TextUtils.isEmpty(activity.currentKeyword)) {
            // Example: firstPage 2 requests page 3. firstPage only changes when a network response
            // arrives in SearchResultRequestCallback.
            activity.search(activity.currentKeyword,activity.firstPage+1);
        }
    }
}
