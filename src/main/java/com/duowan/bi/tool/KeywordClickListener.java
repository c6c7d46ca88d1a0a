package com.duowan.bi.tool;

import android.view.View;

/**
 * Puts a tapped recent or hot keyword into the box, moves the cursor to its end and searches page 1.
 */
class KeywordClickListener implements View.OnClickListener {
    final SearchActivity activity;
    final String word;

    KeywordClickListener(SearchActivity activity, String word) {
        this.activity = activity;
        this.word = word;
    }

    @Override
    public void onClick(View v) {
        activity.keywordEdit.setText(word);
        activity.keywordEdit.setSelection(word.length());
        SearchActivity.doSearch(activity, word, 1);
    }
}
