/*
 * Starts a page-1 search with the trimmed text in SearchActivity's keyword box when Search or
 * Enter is released, and logs an analytics event.
 */
package com.duowan.bi.tool;

import android.view.KeyEvent;
import android.view.View;
import com.umeng.analytics.MobclickAgent;

class SearchKeyListener implements View.OnKeyListener {
    final SearchActivity activity;

    SearchKeyListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acting only on key-up gives one search per key press.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_SEARCH:
                case KeyEvent.KEYCODE_ENTER:
                    SearchActivity.doSearch(activity, activity.keywordEdit.getText().toString().trim(), 1);

                    MobclickAgent.onEvent(activity, "materialsearchbtnclick");
                    break;
            }
        }
        // Returning false leaves the event unconsumed, so default handling still runs.
        return false;
    }
}
