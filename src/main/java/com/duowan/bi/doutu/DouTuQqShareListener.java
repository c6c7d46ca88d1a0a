/*
 * Reacts to a QQ share result with a toast for completion, error or cancel; only completion also
 * triggers the fragment's level-task request.
 */
package com.duowan.bi.doutu;

import com.duowan.bi.view.ToastHelper;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class DouTuQqShareListener implements IUiListener {
    final DouTuMainFragment fragment;

    DouTuQqShareListener(DouTuMainFragment f) {
        fragment = f;
    }

    @Override public void onComplete(Object o) {
        ToastHelper.showSuccess("qq分享完成");
        fragment.requestSearchList(7);
    }

    @Override public void onError(UiError error) {
        ToastHelper.showError("qq分享错误");
    }

    @Override public void onCancel() {
        ToastHelper.showError("qq分享取消了");
    }
}
