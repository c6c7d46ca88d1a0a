/*
 * Loads the next page when the list reaches its end. The all-materials category goes through
 * loadAllPage and every other category through requestPage, each with page + 1.
 */
package com.duowan.bi.tool;

import com.duowan.biger.BiBaseListView;

class LoadMoreListener implements BiBaseListView.OnLoadMoreListener {
    final MaterialFragment fragment;

    LoadMoreListener(MaterialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // Hides any blocking loading dialog first, since later pages report progress through the
        // list footer instead.
        fragment.dismissLoading();
        if ("全部".equals(fragment.category.name)) {
            fragment.loadAllPage(fragment.page + 1);
        } else {
            MaterialFragment.requestPage(fragment, fragment.page + 1);
        }
    }
}
