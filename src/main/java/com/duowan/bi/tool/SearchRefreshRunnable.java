/*
 * Holds the SearchActivity whose hideKeyboard it calls, so the call can be posted to run later.
 */
package com.duowan.bi.tool;

/**
 * Deferred task that hides the keyboard.
 */
class SearchRefreshRunnable implements Runnable {
    final SearchActivity activity;

    SearchRefreshRunnable(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideKeyboard();
    }
}
