/*
 * Click listener for a hot-keyword entry that fills the search field with its word, moves the
 * caret to the end, and searches page 1.
 */
package com.duowan.bi.doutu;

import android.view.View;

class SearchWordClickListener implements View.OnClickListener {

    final DouTuSearchActivity activity;
    final String word;

    SearchWordClickListener(DouTuSearchActivity context, String text) {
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
