/*
 * Clears the unread count of the input bar whenever the list's last item is visible during a
 * scroll. Changes of scroll state are ignored.
 */
package com.duowan.bi.custom;

import android.widget.AbsListView;

import com.duowan.biger.BiOnScrollListener;

/**
 * Reaching the last message clears the unread banner.
 */
class UserChatScrollListener extends BiOnScrollListener {
    final UserChatActivity activity;

    UserChatScrollListener(UserChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, with 20 items, the first visible at 15 and 5 visible, 15 + 5 >= 20, so the
        // count is cleared. An empty list never clears it.
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            activity.inputLayout.clearUnreadCount();
        }
    }
}
