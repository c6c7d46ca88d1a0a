/*
 * Global-layout listener that copies the header view's measured height into headerHeight on every
 * layout. It unregisters only once tabHeight is nonzero, so the header height keeps updating until
 * the tab has been measured.
 */
package com.duowan.bi.view;

import android.os.Build;
import android.view.ViewTreeObserver;

class PinnedTabHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PinnedTabListView listView;

    PinnedTabHeightListener(PinnedTabListView pinnedListView) {
        listView = pinnedListView;
    }

    @Override
    public void onGlobalLayout() {
        listView.headerHeight = listView.headerView.getMeasuredHeight();
        if (listView.tabHeight != 0) {
            // removeOnGlobalLayoutListener exists from API 16; older versions need the deprecated
            // removeGlobalOnLayoutListener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                listView.headerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                listView.headerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        }
    }
}
