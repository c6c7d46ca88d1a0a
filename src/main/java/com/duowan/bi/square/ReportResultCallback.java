/*
 * Shows whether a draft complaint sent by ReportDialogClickListener succeeded, reaching the
 * activity through that listener's adapter.
 */
package com.duowan.bi.square;

import com.duowan.bi.request2.ComplainDraftRequest;
import com.duowan.bi.view.ToastHelper;
import com.ixtebex.lang.wup.ResponseCallback;
import com.ixtebex.lang.wup.WupResponse;

class ReportResultCallback implements ResponseCallback {
    final ReportDialogClickListener owner;
    ReportResultCallback(ReportDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(WupResponse response) {
        if (owner.adapter.activity.isFinishing()) {
            return;
        }
        int resCode = response.getResultCode(ComplainDraftRequest.class);
        Boolean result = (Boolean) response.getResult(ComplainDraftRequest.class);
        // Success needs both a non-negative result code and a true result; anything else shows the
        // failure toast. Nothing is shown once the activity is finishing.
        if (resCode > -1 && result) {
            ToastHelper.showSuccess("举报成功");
        } else {
            ToastHelper.showError("举报失败");
        }
    }
}
