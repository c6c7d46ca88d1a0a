/*
 * Runnable that opens the soft keyboard for the activity's comment list and then moves input focus
 * to the comment text field.
 */
package com.duowan.bi.square;

import com.duowan.bi.utils.KeyboardUtils;

class CommentKeyboardRunnable implements Runnable {
    final DraftDetailActivity activity;

    CommentKeyboardRunnable(DraftDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        KeyboardUtils.showSoftInput(activity, activity.commentListView);
        activity.commentEt.requestFocus();
    }
}
