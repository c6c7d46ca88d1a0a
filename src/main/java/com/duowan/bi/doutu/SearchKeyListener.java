/*
 * Key listener on the search field that, when search or enter is released, runs a page-1 search
 * with the trimmed text and logs an analytics event.
 */
package com.duowan.bi.doutu;

import android.view.KeyEvent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class SearchKeyListener implements View.OnKeyListener {

    final DouTuSearchActivity activity;

    SearchKeyListener(DouTuSearchActivity context) {
        activity = context;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acting only on ACTION_UP keeps one key press, which also sends ACTION_DOWN, from
        // searching twice.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_ENTER) {
                activity.search(activity.keywordEt.getText().toString().trim(), 1);
                MobclickAgent.onEvent(activity, "materialsearchbtnclick");
            }
        }

        // Returning false leaves the event unconsumed, so the field still handles the key itself.
        return false;
    }
}
