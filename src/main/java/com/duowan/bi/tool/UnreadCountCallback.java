/*
 * Passes the unread message count to ToolMainFragment's red dot, and skips it when the fragment
 * has no activity.
 */
package com.duowan.bi.tool;

import com.duowan.bi.utils.TaskRunner;

class UnreadCountCallback implements TaskRunner.TaskCallback<Integer, Void> {
    final ToolMainFragment fragment;

    UnreadCountCallback(ToolMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Void onResult(Integer unreadCount) {
        if (fragment.getActivity() != null) {
            fragment.setUnreadCount(unreadCount);
        }
        return null;
    }
}
