/*
 * Runs on the UI thread after a save attempt to unlock editing and hide the generating indicator.
 */
package com.duowan.bi.doutu;

import android.view.View;

class DouTuEditSaveFinishRunnable implements Runnable {
    final DouTuEditSaveCallback owner;

    DouTuEditSaveFinishRunnable(DouTuEditSaveCallback o) {
        owner = o;
    }

    @Override public void run() {
        owner.activity.unlockEditing();
        owner.activity.generateLoading.setVisibility(View.GONE);
    }
}
