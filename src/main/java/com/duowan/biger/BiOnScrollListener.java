package com.duowan.biger;

import android.widget.AbsListView;

/**
 * A list scroll listener whose subclasses override either the plain callbacks or the onList ones;
 * the plain callbacks hand on to the onList ones, which do nothing by default.
 */
public abstract class BiOnScrollListener implements AbsListView.OnScrollListener {

    /**
     * A subclass overriding a plain callback without calling super cuts off its onList
     * counterpart.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        onListScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        onListScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    public void onListScrollStateChanged(AbsListView view, int scrollState) {
    }

    public void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
