package com.duowan.bi.tool;

import com.duowan.bi.view.ToastHelper;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Share listener for the result screen. Only a completed share reports status to the activity.
 */
class NormalResultQqShareListener implements IUiListener {

    final MaterialEditNormalResutlActivity activity;

    NormalResultQqShareListener(MaterialEditNormalResutlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object o) {
        ToastHelper.showSuccess("qq分享完成");
        activity.pollStatus(2);
    }

    @Override
    public void onError(UiError uiError) {
        // Errors and cancels only show a toast.
        ToastHelper.showError("qq分享错误");
    }

    @Override
    public void onCancel() {
        ToastHelper.showError("qq分享取消了");
    }
}
