package com.duowan.bi.tool;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Keeps the clear button and the history/result panels in step with the search box text.
 */
class SearchTextWatcher implements TextWatcher {
    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimmed so that whitespace-only input counts as empty and brings back the history.
        String key = activity.searchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            activity.clearButton.setVisibility(View.GONE);
            activity.showHistory();
            activity.hideResult();
        } else {
            //显示删除按钮
            activity.clearButton.setVisibility(View.VISIBLE);
        }

        // Runs on every change, empty or not, so the default hint and cursor are always restored.
        activity.searchEdit.setHint("搜索你想要的模板");
        activity.searchEdit.setCursorVisible(true);
    }
}
