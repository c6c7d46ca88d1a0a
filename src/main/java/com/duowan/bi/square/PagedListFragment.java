/*
 * Base for lazily loaded fragments that each show one paged list inside a pager. Subclasses hand
 * their list to setListView and then call setupScrollListener. That attaches a forwarder which
 * relays raw scroll events to the optional PageScrollListener, and also to the ListScrollListener
 * set by the owner together with headerOffset. onScrollOffset lets outside code place the list's
 * row 1 at a given pixel distance from the top.
 */
package com.duowan.bi.square;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.AbsListView;

import com.duowan.bi.common.BaseLazyFragment;
import com.duowan.bi.utils.ListScrollAnimator;
import com.duowan.biger.BiBaseListView;
import com.duowan.biger.BiOnScrollListener;

/**
  * 分页列表
  */

public abstract class PagedListFragment<T extends PagerAdapter> extends BaseLazyFragment implements ListScrollListener {
    protected BiBaseListView listView;
    /**
     * Passed along with every scroll event; TopicPagerAdapter sets it to the fragment's page
     * position.
     */
    protected int headerOffset = 0;
    protected ListScrollListener scrollListener;
    protected PageScrollListener scrollStateListener;
    /**
     * Holds a reference to this fragment and reads the listener fields on each event, so setter
     * calls made after construction still take effect.
     */
    protected BiOnScrollListener biScrollListener = new PagedListScrollForwarder(this);

    /**
     * listView must already be set through setListView; with a null list this call throws
     * NullPointerException.
     */
    protected void setupScrollListener() {
        listView.setBiOnScrollListener(biScrollListener);
    }

    public void setScrollListener(ListScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int headerOffset) {

    }

    @Override
    public void onScrollOffset(int offset) {
        // An offset of 0 while row 1 or a later row is already first visible leaves the list where
        // it is, so a list scrolled past its top is not snapped back; any other case moves row 1
        // to that offset.
        if (offset == 0 && listView.getFirstVisiblePosition() >= 1) {
            return;
        }
        listView.setSelectionFromTop(1, offset);
    }

    public void setHeaderOffset(int offset) {
        this.headerOffset = offset;
    }

    protected void setListView(BiBaseListView listView) {
        this.listView = listView;
    }

    public void setScrollStateListener(PageScrollListener scrollStateListener) {
        this.scrollStateListener = scrollStateListener;
    }

    public static class PageScrollListener implements AbsListView.OnScrollListener {
        /**
         * Kept only to be handed back by getView; this listener never touches it.
         */
        private View view;

        public PageScrollListener(View view) {
            this.view = view;
        }

        @Override
        public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            // Shows the bars each time scrolling comes to rest; the other scroll states do
            // nothing.
            if (scrollState == SCROLL_STATE_IDLE) {
                ListScrollAnimator.showBars();
            }
        }

        @Override
        public void onScroll(AbsListView absListView, int i, int i1, int i2) {

        }

        public View getView() {
            return view;
        }
    }
}
