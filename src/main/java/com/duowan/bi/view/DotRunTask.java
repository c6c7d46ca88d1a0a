/*
 * Animation tick for BiRunDotView: it redraws, cycles dotIndex through 0, 1, 2 and back, and
 * reposts the view's dotRunTask every 250 ms while the view is visible.
 */
package com.duowan.bi.view;

import android.view.View;

class DotRunTask implements Runnable {

    final BiRunDotView view;

    DotRunTask(BiRunDotView dotView) {
        view = dotView;
    }

    @Override
    public void run() {
        view.invalidate();
        view.dotIndex++;
        if (view.dotIndex >= 3) {
            view.dotIndex = 0;
        }
        if (view.getVisibility() == View.VISIBLE) {
            view.postDelayed(view.dotRunTask, 250);
        }
    }
}
