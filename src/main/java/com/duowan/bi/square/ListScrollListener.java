package com.duowan.bi.square;

import android.widget.AbsListView;

/**
 * Hears a paged list's scrolling (with the page's header offset), and can be asked to put the
 * list at an offset.
 */
public interface ListScrollListener {
    /**
     * SquareFragment compares headerOffset with the pager's current page index.
     */
    void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int headerOffset);

    void onScrollOffset(int offset);
}
