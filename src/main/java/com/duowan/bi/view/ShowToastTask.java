/*
 * Carries a text and a duration to the main thread, where it calls ToastHelper.showToast.
 */
package com.duowan.bi.view;

final class ShowToastTask implements Runnable {

    final CharSequence text;
    final int duration;

    ShowToastTask(CharSequence text, int duration) {
        this.text = text;
        this.duration = duration;
    }

    @Override
    public void run() {
        ToastHelper.showToast(text, duration);
    }
}
