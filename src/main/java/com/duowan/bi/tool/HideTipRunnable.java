package com.duowan.bi.tool;

import android.view.View;

class HideTipRunnable implements Runnable{

    final VideoProgressTask host;

    HideTipRunnable(VideoProgressTask host){
        this.host = host;
    }

    @Override
    public void run() {
        // The tip is hidden only when the view status is neither normal nor error; in those two
        // states it stays as it is.
        if (host.view.status != JCVideoPlayerStandardFresco.STATE_NORMAL && host.view.status != JCVideoPlayerStandardFresco.STATE_ERROR) {
            host.view.tipView.setVisibility(View.INVISIBLE);
        }
    }
}
