/*
 * Passes an integer result to the fragment's updateCommentUnread, skipping it once the fragment
 * has no activity.
 */
package com.duowan.bi.square;

import com.duowan.bi.utils.TaskRunner;

class PageIndexCallback implements TaskRunner.TaskCallback<Integer, Void> {
    final SquareFragment fragment;

    PageIndexCallback(SquareFragment fragment) {
        this.fragment = fragment;
    }

    public Void onResult(Integer num) {
        if (this.fragment.getActivity() != null) {
            this.fragment.updateCommentUnread(num.intValue());
        }
        return null;
    }
}
