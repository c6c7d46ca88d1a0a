package com.duowan.bi.materiallibrary;

import com.duowan.bi.view.BiRecyclerView;

/**
 * Pulling the grid reloads the category's first page; its end loads the next page.
 */
class MaterialLoadingListener implements BiRecyclerView.PagingListener {
    final MaterialLibraryActivity activity;

    MaterialLoadingListener(MaterialLibraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.currentPage = 1;
        // Marked unloaded so the category counts as loaded again only after a network answer.
        activity.categoryLoadedMap.put(activity.currentCategory, false);
        activity.loadPage(activity.currentPage, activity.currentCategory);
    }

    @Override
    public void onLoadMore() {
        // currentPage advances only when DetailCallback receives the page.
        activity.loadPage(activity.currentPage + 1, activity.currentCategory);
    }
}
