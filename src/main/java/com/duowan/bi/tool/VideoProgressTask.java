/*
 * Timer task that posts a HideTipRunnable to the UI thread when the player's context is an
 * Activity; otherwise the tick does nothing.
 */
package com.duowan.bi.tool;

import android.app.Activity;

import java.util.TimerTask;

class VideoProgressTask extends TimerTask {
    final JCVideoPlayerStandardFresco view;

    VideoProgressTask(JCVideoPlayerStandardFresco view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.getContext() != null && view.getContext() instanceof Activity) {
            ((Activity) view.getContext()).runOnUiThread(new HideTipRunnable(this));
        }
    }
}
