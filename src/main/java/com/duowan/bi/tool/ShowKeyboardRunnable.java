package com.duowan.bi.tool;

import com.duowan.bi.utils.KeyboardUtils;

/**
 * Posted so the keyboard opens once the search box can take focus.
 */
class ShowKeyboardRunnable implements Runnable {
    final SearchActivity activity;

    ShowKeyboardRunnable(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        KeyboardUtils.showKeyboard(activity, activity.keywordEdit);
    }
}
