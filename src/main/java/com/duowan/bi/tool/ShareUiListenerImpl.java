/*
 * Reports the outcome of a share with toasts. Only a completed share also calls fetchData(2) on
 * the activity, while errors and cancels just show a message.
 */
package com.duowan.bi.tool;

import com.duowan.bi.view.ToastHelper;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class ShareUiListenerImpl implements IUiListener {

    final MaterialEditVideoResultActivity activity;

    ShareUiListenerImpl(MaterialEditVideoResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object o) {
        ToastHelper.showSuccess("分享完成");
        activity.fetchData(2);
    }

    @Override
    public void onError(UiError uiError) {
        ToastHelper.showError("分享错误");
    }

    @Override
    public void onCancel() {
        ToastHelper.showError("分享取消了");
    }
}
