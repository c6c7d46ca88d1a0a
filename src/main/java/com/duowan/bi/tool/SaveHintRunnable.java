/*
 * When run, shows an info toast asking the user to save by taking a screenshot.
 */
package com.duowan.bi.tool;

import com.duowan.bi.view.ToastHelper;

/**
 * Description: 保存提示的消息
 */
class SaveHintRunnable implements Runnable {
    final MaterialEditFullResultActivity activity;

    SaveHintRunnable(MaterialEditFullResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastHelper.showInfo("请截图保存");
    }
}
