/*
 * A Runnable that, when run, opens the soft keyboard for the search activity's keyword field
 * through KeyboardUtils.
 */
package com.duowan.bi.doutu;

import com.duowan.bi.utils.KeyboardUtils;

class ShowKeyboardRunnable implements Runnable {

    final DouTuSearchActivity activity;

    ShowKeyboardRunnable(DouTuSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        KeyboardUtils.showKeyboard(activity, activity.keywordEt);
    }

}
