package com.duowan.bi.tool;

import com.duowan.bi.utils.KeyboardUtils;

/**
 * Posted so the keyboard opens once the search box can take focus.
 */
class ShowKeyboardRunnable2 implements Runnable {
    final SearchActivity activity;

    ShowKeyboardRunnable2(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        KeyboardUtils.showKeyboard(activity, activity.keywordEdit);
    }
}
