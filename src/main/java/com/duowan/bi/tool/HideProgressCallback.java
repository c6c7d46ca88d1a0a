/*
 * When TaskRunner calls get, hides the activity's share layout with GONE and returns null, the
 * only value a Void result allows.
 */
package com.duowan.bi.tool;

import android.view.View;

import com.duowan.bi.utils.TaskRunner;

/**
 * Description:隐藏分享按钮
 */
class HideProgressCallback implements TaskRunner.Supplier<Void> {

    final MaterialEditActivity activity;

    HideProgressCallback(MaterialEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void get() {
        activity.shareLayout.setVisibility(View.GONE);
        return null;
    }
}
