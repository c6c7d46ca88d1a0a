/*
 * Takes the album-save result for ImageFragment and hides the overlay. A result of 1 sets saved
 * and shows a success toast; any other value clears saved and shows sMsg as an error.
 */
package com.duowan.bi.common;

import com.duowan.bi.net.StatusCallback;
import com.duowan.bi.view.ToastHelper;

class SaveListener implements StatusCallback {
    final ImageFragment owner;
    SaveListener(ImageFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onResult(int iResult, String sMsg) {
        owner.hideLoading();
        if (iResult == 1) {
            owner.saved = true;
            ToastHelper.showSuccess("保存成功");
        } else {
            owner.saved = false;
            ToastHelper.showError(sMsg);
        }
    }
}
