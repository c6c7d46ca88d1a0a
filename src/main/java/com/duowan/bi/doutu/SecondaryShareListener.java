package com.duowan.bi.doutu;

import com.duowan.bi.view.ToastHelper;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * QQ share results; a completed share reports it and asks for the share level task.
 */
class SecondaryShareListener implements IUiListener {
    final DouTuSecondaryActivity activity;

    SecondaryShareListener(DouTuSecondaryActivity a) {
        activity = a;
    }

    /**
     * Only a completed share goes on to loadPageWithStat; an error or a cancel just shows a toast.
     */
    @Override public void onComplete(Object o) {
        ToastHelper.showSuccess("qq分享完成");
        activity.loadPageWithStat(7);
    }

    @Override public void onError(UiError error) {
        ToastHelper.showError("qq分享错误");
    }

    @Override public void onCancel() {
        ToastHelper.showError("qq分享取消了");
    }
}
