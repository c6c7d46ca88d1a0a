package com.duowan.bi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.duowan.bi.square.view.LoadingFooterView;
import com.duowan.biger.BiBaseListView;

/**
 * A paging list under a tab bar (tabView) that moves up with the list's first rows; it records in
 * canPullRefresh whether the list sits at its very top, so a pull-to-refresh around it only starts
 * there. Its footer is a LoadingFooterView.
 */
public class PinnedTabListView extends BiBaseListView {
    AbsListView.OnScrollListener scrollListener;
    /**
     * Starts true, since a list not yet scrolled sits at its top.
     */
    public boolean canPullRefresh = true;
    View tabView;
    View headerView;
    View placeholderView;
    boolean hasHeader;
    int tabHeight;
    int headerHeight;
    LoadingFooterView footerView;

    public PinnedTabListView(Context context) {
        super(context);
        setBiOnScrollListener(new PinnedTabScrollListener(this));
    }

    public PinnedTabListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBiOnScrollListener(new PinnedTabScrollListener(this));
    }

    /** Adds the loading footer that shows the paging state. */
    public void init() {
        // The guard makes repeated calls add no second footer.
        if (footerView == null) {
            footerView = new LoadingFooterView(getContext());
            addFooterView(footerView);
            setDataLoadDisplayer(footerView);
            // The footer stays hidden until a paging state shows it.
            footerView.hide();
        }
    }

    /** Another listener that gets this list's scroll events. */
    public void setExtralScrollListener(AbsListView.OnScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    public void addHeaderView(View v) {
        // Only the first header is kept in headerView and gets a layout listener; later headers
        // are only added.
        if (headerView == null) {
            headerView = v;
            hasHeader = true;
            v.getViewTreeObserver().addOnGlobalLayoutListener(new PinnedTabHeightListener(this));
        }
        super.addHeaderView(v);
    }

    final void addPlaceholderView(View placeholder) {
        // Goes straight to the list, so a placeholder is never taken for headerView.
        super.addHeaderView(placeholder);
    }

    /** How far the list's first row has scrolled up; large once it is out of view. */
    final int computeOffset(AbsListView view) {
        View first = view.getChildAt(0);
        // Once the first row is off screen its top says nothing; half of MAX_VALUE is large yet
        // leaves room to add without overflow.
        if (first == null || view.getFirstVisiblePosition() > 0) {
            return Integer.MAX_VALUE / 2;
        }
        // E.g. a first row whose top is at -40 gives 40.
        return -first.getTop();
    }

    /** Shows the loading footer, adding it first when there is none. */
    public void showLoadingFooter() {
        // init first, so the loading state has a footer to show in.
        init();
        showLoadingMore();
    }

    public void setLoadingMore() {
        showLoadingMore();
    }

    public void showLoadMoreEnd() {
        showNoMore();
    }

    public void setNoMoreData() {
        showNoMore();
    }

    /** Paging on: the next page is asked for at the end of the list. */
    public void enableLoadMore() {
        // showIdle also hides the footer; paging waits for the last row to come into view.
        loadMoreEnabled = true;
        showIdle();
    }

    /** Paging off (nothing to page through): no footer and no requests. */
    public void disableLoadMore() {
        // With loadMoreEnabled false the scroll listener never asks for a page, whatever the
        // state.
        loadMoreEnabled = false;
        showIdle();
    }
}
