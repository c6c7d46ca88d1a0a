/*
 * Asks the fragment for the page after its current one; loadPage itself refuses pages past the
 * known total.
 */
package com.duowan.bi.news;

import com.duowan.biger.BiBaseListView;

class ListLoadMoreListener implements BiBaseListView.OnLoadMoreListener {
    final NewsListFragment fragment;
    ListLoadMoreListener(NewsListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.loadPage(fragment.page + 1);
    }
 }
