/*
 * QQ SDK callback for shares started from the search screen: completion shows a toast and calls
 * loadPage(7) on the activity, while error and cancel only show a toast.
 */
package com.duowan.bi.doutu;

import com.duowan.bi.view.ToastHelper;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class SearchQqShareListener implements IUiListener {

    final DouTuSearchActivity activity;

    SearchQqShareListener(DouTuSearchActivity context) {
        activity = context;
    }

    @Override
    public void onComplete(Object o) {
        ToastHelper.showSuccess("qq分享完成");
        activity.loadPage(7);
    }

    @Override
    public void onError(UiError uiError) {
        ToastHelper.showError("qq分享错误");
    }

    @Override
    public void onCancel() {
        ToastHelper.showError("qq分享取消了");
    }
}
