/*
 * Click listener for one recent-keyword entry that puts its word into the search field, places the
 * caret after it, and searches from page 1.
 */
package com.duowan.bi.doutu;

import android.view.View;

class SearchHistoryClickListener implements View.OnClickListener {

    final String word;
    final DouTuSearchActivity activity;


    SearchHistoryClickListener(DouTuSearchActivity context, String text) {
        activity = context;
        word = text;
    }

    @Override
    public void onClick(View v) {
        activity.keywordEt.setText(word);
        activity.keywordEt.setSelection(word.length());
        activity.search(word, 1);
    }
}
