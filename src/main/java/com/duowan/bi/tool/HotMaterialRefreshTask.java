/*
 * Runnable that hides the soft keyboard, using the hot material activity's list view as the view
 * argument.
 */
package com.duowan.bi.tool;

import com.duowan.bi.utils.KeyboardUtils;

class HotMaterialRefreshTask implements Runnable{
    final HotMaterialActivity activity;

    HotMaterialRefreshTask(HotMaterialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        KeyboardUtils.hideKeyboard(activity, activity.listView);
    }
}
