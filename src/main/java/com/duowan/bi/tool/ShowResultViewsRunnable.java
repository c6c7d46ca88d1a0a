/*
 * A Runnable posted by ResultImageListener after the preview is sized, which makes the activity's
 * share and save buttons visible.
 */
package com.duowan.bi.tool;

import android.view.View;

class ShowResultViewsRunnable implements Runnable {
    final ResultImageListener parent;

    ShowResultViewsRunnable(ResultImageListener parent) {
        this.parent = parent;
    }

    public void run() {
        parent.activity.shareButton.setVisibility(View.VISIBLE);
        parent.activity.saveButton.setVisibility(View.VISIBLE);
    }
}
