/*
 * A Runnable that, when run, asks the search activity to hide its keyboard.
 */
package com.duowan.bi.doutu;

class SearchLoadRunnable implements Runnable {

    final DouTuSearchActivity activity;

    SearchLoadRunnable(DouTuSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideKeyboard();
    }

}
