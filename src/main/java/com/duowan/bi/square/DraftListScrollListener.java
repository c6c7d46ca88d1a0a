/*
 * Scroll listener that, once the user starts dragging or the list starts flinging, calls
 * clearComment(false) on the activity and hides the picture picker view; per-frame scroll events
 * are ignored.
 */
package com.duowan.bi.square;

import android.view.View;
import android.widget.AbsListView;

class DraftListScrollListener implements AbsListView.OnScrollListener {
    final DraftDetailActivity activity;

    DraftListScrollListener(DraftDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_FLING || scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            activity.clearComment(false);
            activity.commentAddPicView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
