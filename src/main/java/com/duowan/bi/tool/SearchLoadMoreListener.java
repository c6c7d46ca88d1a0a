/*
 * When the list asks for more, searches the current keyword again for the page after the last
 * loaded one. Example: after page 2 it requests page 3. Nothing is requested while no keyword is
 * set.
 */
package com.duowan.bi.tool;

import android.text.TextUtils;

import com.duowan.biger.BiBaseListView;

class SearchLoadMoreListener implements BiBaseListView.OnLoadMoreListener {
    final SearchActivity activity;

    SearchLoadMoreListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (!TextUtils.isEmpty(activity.currentKeyword)) {
            SearchActivity.doSearch(activity, activity.currentKeyword, activity.firstPage + 1);
        }
    }
}
