/*
 * Runnable that toggles the soft keyboard for the search activity's keyword field; because it
 * toggles, whether the keyboard hides depends on its current state.
 */
package com.duowan.bi.doutu;

import com.duowan.bi.utils.KeyboardUtils;

class HideKeyboardTask implements Runnable {

    final DouTuSearchActivity activity;

    HideKeyboardTask(DouTuSearchActivity context) {
        activity = context;
    }

    @Override
    public void run() {
        KeyboardUtils.toggleKeyboard(activity, activity.keywordEt);
    }
}
