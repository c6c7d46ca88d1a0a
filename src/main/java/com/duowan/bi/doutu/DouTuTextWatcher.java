/*
 * After each change, copies the input text onto the text sticker being edited in the activity's
 * edit surface and redraws the surface. With no sticker in edit, a change does nothing.
 */
package com.duowan.bi.doutu;

import android.text.Editable;
import android.text.TextWatcher;

import com.duowan.bi.doutu.sticker.TextSticker;

/**
 * The typed text replaces the text on the sticker being edited.
 */
class DouTuTextWatcher implements TextWatcher {
    final DouTuEditActivity activity;

    DouTuTextWatcher(DouTuEditActivity a) {
        activity = a;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override public void afterTextChanged(Editable s) {
        // The current edit item is cast to TextSticker before its text is replaced.
        TextSticker txt = (TextSticker) activity.editSurface.getCurrEditDoutuTxt();
        if (txt != null) {
            txt.setText(s.toString());
            activity.editSurface.refresh();
        }
    }
}
