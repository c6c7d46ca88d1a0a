/*
 * Carries a text, an icon resource and a duration to the main thread, where it shows the
 * left-aligned icon toast through ToastHelper.showToastWithDuration.
 */
package com.duowan.bi.view;

final class ShowToastWithGravityTask implements Runnable {

    final CharSequence text;
    final int imageRes;
    final int duration;

    ShowToastWithGravityTask(CharSequence text, int imageRes, int duration) {
        this.text = text;
        this.imageRes = imageRes;
        this.duration = duration;
    }

    @Override
    public void run() {
        ToastHelper.showToastWithDuration(text, imageRes, duration);
    }
}
