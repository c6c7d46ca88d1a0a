package com.duowan.bi.square;

import com.duowan.bi.utils.KeyboardUtils;

/**
 * Shows the keyboard and then focuses the comment input; meant to run when posted after the views
 * are ready.
 */
class ShowKeyboardRunnable2 implements Runnable {
    final DraftDetailActivity activity;

    ShowKeyboardRunnable2(DraftDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        KeyboardUtils.showSoftInput(activity, activity.commentListView);
        activity.commentEt.requestFocus();
    }
}
