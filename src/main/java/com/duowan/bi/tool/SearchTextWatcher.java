/*
 * Updates SearchActivity whenever the keyword text changes. An empty box hides the delete button
 * and restores the action bar and the hot keywords. Any text shows the delete button instead. Each
 * change also resets the hint and shows the cursor.
 */
package com.duowan.bi.tool;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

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
        // The text is trimmed, so a box holding only spaces counts as empty.
        String key = activity.keywordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            activity.deleteKeywordBtn.setVisibility(View.GONE);
            activity.initActionBar();
            activity.showHotKeywords();
        } else {
            //显示删除按钮
            activity.deleteKeywordBtn.setVisibility(View.VISIBLE);
        }

        activity.keywordEdit.setHint("搜索你想要的模板");
        activity.keywordEdit.setCursorVisible(true);
    }
}
