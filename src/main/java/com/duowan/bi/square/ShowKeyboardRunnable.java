/*
 * Asks the input method manager to show the soft keyboard for the submission's suggestion field,
 * using the field's own context and no extra flags.
 */
package com.duowan.bi.square;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {
    final SubmissionActivity activity;

    ShowKeyboardRunnable(SubmissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Context context = activity.suggestionEdit.getContext();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(activity.suggestionEdit, 0);
    }
}
