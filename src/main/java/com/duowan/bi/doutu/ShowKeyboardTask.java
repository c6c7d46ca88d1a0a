/*
 * Runnable that toggles the soft keyboard for the search field; because it toggles, it shows the
 * keyboard only if the keyboard is hidden at the time.
 */
package com.duowan.bi.doutu;

import com.duowan.bi.utils.KeyboardUtils;

class ShowKeyboardTask implements Runnable {

    final DouTuSearchActivity activity;

    ShowKeyboardTask(DouTuSearchActivity context) {
        activity = context;
    }

    @Override
    public void run() {
        KeyboardUtils.toggleKeyboard(activity, activity.keywordEt);
    }
}
