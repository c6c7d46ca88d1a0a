/*
 * Forwards list scroll callbacks to the pinned list's own scroll listener, then updates state from
 * the new position. It decides whether pull-to-refresh is allowed, how far the tab view is shifted
 * up, and whether the bars are shown or hidden. The previous first visible item is kept across
 * calls to detect forward scrolling.
 */
package com.duowan.bi.view;

import android.view.View;
import android.widget.AbsListView;

import com.duowan.biger.BiOnScrollListener;
import com.duowan.bi.utils.ListScrollAnimator;

class PinnedTabScrollListener extends BiOnScrollListener {
    final PinnedTabListView pinnedListView;

    int lastFirstVisibleItem = 0;
    int lastScrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

    PinnedTabScrollListener(PinnedTabListView lv) {
        pinnedListView = lv;
    }

    @Override
    public void onListScrollStateChanged(AbsListView view, int scrollState) {
        if (pinnedListView.scrollListener != null) {
            pinnedListView.scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (pinnedListView.scrollListener != null) {
            pinnedListView.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        int firstVisiblePosition = view.getFirstVisiblePosition();
        View viewAtTop = view.getChildAt(0);
        if (viewAtTop != null) {
            int top = viewAtTop.getTop();
            // Refresh is allowed only when the first row is at adapter position 0 and its top is
            // flush with the list's top. With no children it is off.
            pinnedListView.canPullRefresh = firstVisiblePosition == 0 && top == 0;
        } else {
            pinnedListView.canPullRefresh = false;
        }

        if (pinnedListView.tabView != null) {
            int refreshLayoutTop = pinnedListView.computeOffset(view);

            // The tab moves up with the list, limited to its height, or to tabHeight minus
            // headerHeight when there is a header. For example, with tabHeight 100 and no header,
            // an offset of 40 gives -40 and an offset of 300 stops at -100. With a 30-pixel
            // header, the limit is -70.
            if (refreshLayoutTop > 0) {
                // tab随列表上移，最多移出其自身高度（有头部时减去头部高度）
                int newY = Math.max(-refreshLayoutTop, -(pinnedListView.hasHeader ? pinnedListView.tabHeight
                    - pinnedListView.headerHeight : pinnedListView.tabHeight));
                pinnedListView.tabView.setTranslationY(newY);
            } else {
                pinnedListView.tabView.setTranslationY(0f);
            }
        }
        // Bars come back whenever the top item is the first visible one, and they hide when the
        // first visible item moves past the one seen last time.
        if (firstVisibleItem == 0) {
            ListScrollAnimator.showBars();
        }
        if (firstVisibleItem > 0 && (firstVisibleItem > lastFirstVisibleItem || lastScrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)) {
            ListScrollAnimator.hideBars();
        }
        lastFirstVisibleItem = firstVisibleItem;
    }
}
