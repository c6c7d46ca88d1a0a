package com.duowan.biger;

import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Hands scroll events on to the list's BiOnScrollListener and asks for the next page once the last
 * row is in view while the list is idle, may page, and holds at least one data row.
 */
class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final BiBaseListView listView;

    LoadMoreScrollListener(BiBaseListView listView) {
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (listView.biScrollListener != null) {
            listView.biScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (listView.biScrollListener != null) {
            // Forwarded before the paging check, so the extra listener sees every event, including
            // one that triggers a request.
            listView.biScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        ListAdapter adapter = listView.getAdapter();
        // Header and footer rows count in the adapter: 12 rows with one header and one footer give
        // 10; only header and footer give 0 and no request.
        int dataRows = adapter == null ? 0
                : adapter.getCount() - listView.getHeaderViewsCount() - listView.getFooterViewsCount();
        if (listView.state == BiBaseListView.STATE_IDLE && listView.loadMoreEnabled && listView.loadMoreListener != null && dataRows > 0
                && visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // The state turns to loading before the call, so scroll events during the request ask
            // for nothing more.
            listView.showLoadingMore();
            listView.loadMoreListener.onLoadMore();
        }
    }
}
