/*
 * After a layout pass, stores the progress bar's width in currentExp and the value label's width
 * in startExp, which UserLevelDataCallback uses to place the progress, then unregisters itself.
 */
package com.duowan.bi.square;

import android.view.ViewTreeObserver;

class UserLevelLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final UserLevelActivity activity;

    UserLevelLayoutListener(UserLevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.currentExp = activity.progressBar.getWidth();
        activity.startExp = activity.levelExpValueView.getWidth();
        // Removing itself from rootLayout's observer makes it run once, provided it was registered
        // on that observer; removeGlobalOnLayoutListener is the older name of
        // removeOnGlobalLayoutListener.
        activity.rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
