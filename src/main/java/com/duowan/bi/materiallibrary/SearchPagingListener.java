/*
 * Drives paged loading of search results on the search activity. Refresh restarts from page 1;
 * load-more requests the page after currentPage. Both refresh the search view and set loading
 * first.
 */
package com.duowan.bi.materiallibrary;

import com.duowan.bi.view.BiRecyclerView;

class SearchPagingListener implements BiRecyclerView.PagingListener {
    final MaterialSearchActivity activity;

    SearchPagingListener(MaterialSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.updateSearchView();

        activity.loading = true;
        activity.currentPage = 1;
        activity.loadSearchPage(activity.currentPage, activity.keyword);

    }

    @Override
    public void onLoadMore() {
        activity.updateSearchView();

        activity.loading = true;
        // currentPage is only read here, not incremented.
        activity.loadSearchPage(activity.currentPage + 1, activity.keyword);
    }
}
