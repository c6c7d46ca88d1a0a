package com.duowan.bi.tool;

/**
 * Deferred trigger for reloading the current search.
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
