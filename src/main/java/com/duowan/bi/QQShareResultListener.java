package com.duowan.bi;

import com.duowan.bi.view.ToastHelper;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * QQ's answer to a share made from the web page, news detail or about screen: a toast says how it
 * went.
 */
public class QQShareResultListener implements IUiListener {

    @Override
    public void onComplete(Object response) {
        // Each screen holds its own instance; the listener only shows toasts.
        ToastHelper.showSuccess("QQ分享成功");
    }

    @Override
    public void onError(UiError error) {
        ToastHelper.showError("QQ分享失败了");
    }

    @Override
    public void onCancel() {
        ToastHelper.showError("QQ分享取消了");
    }
}
