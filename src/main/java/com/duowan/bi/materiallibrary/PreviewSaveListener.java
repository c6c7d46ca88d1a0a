/*
 * Reports the outcome of saving a preview image as a toast: status 1 shows success, and any other
 * status shows the received message as an error.
 */
package com.duowan.bi.materiallibrary;

import com.duowan.bi.net.StatusCallback;
import com.duowan.bi.view.ToastHelper;

class PreviewSaveListener implements StatusCallback {

    final MaterialPreviewActivity activity;

    PreviewSaveListener(MaterialPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, String message) {
        if (status == 1) {
            ToastHelper.showSuccess("保存成功");
        } else {
            ToastHelper.showError(message);
        }

    }
}
