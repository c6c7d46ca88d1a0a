package com.duowan.bi.tool;

import android.view.View;

class HideTipRunnable implements Runnable{

    final VideoProgressTask host;

    HideTipRunnable(VideoProgressTask host){
        this.host = host;
    }

    @Override
    public void run() {
        // The tip is hidden only when the view status is neither 0 nor 7; in those two states it
        // stays as it is.
        if (host.view.status != 0 && host.view.status != 7) {
            host.view.tipView.setVisibility(View.INVISIBLE);
        }
    }
}
