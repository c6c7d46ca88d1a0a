/*
 * Watches the search box text and updates the screen after each edit. Non-empty text shows the
 * clear-keyword icon. Empty text hides the icon, resets the action bar and reloads the hot
 * keywords. Either way the hint and cursor are restored.
 */
package com.duowan.bi.doutu;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {

    final DouTuSearchActivity activity;

    SearchTextWatcher(DouTuSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming makes input of only spaces count as empty, so it also brings back the hot
        // keyword list.
        if (TextUtils.isEmpty(activity.keywordEt.getText().toString().trim())) {
            activity.deleteKeywordIv.setVisibility(View.GONE);
            activity.initActionBar();
            activity.loadHotKeywords();
        } else {
            activity.deleteKeywordIv.setVisibility(View.VISIBLE);
        }

        activity.keywordEt.setHint("搜索表情");
        activity.keywordEt.setCursorVisible(true);
    }
}
