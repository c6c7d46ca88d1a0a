/*
 * One object is both the click listener of the draft's "more" menu and the callback of the
 * complaint it sends, so the reply returns to the same instance. A click always closes the menu
 * first, and only the first entry sends a complaint for the draft's id, from the network only.
 */
package com.duowan.bi.square;

import android.content.DialogInterface;

import com.duowan.bi.request2.ComplainDraftRequest;
import com.duowan.bi.view.ToastHelper;
import com.ixtebex.lang.wup.CachePolicy;
import com.ixtebex.lang.wup.ResponseCallback;
import com.ixtebex.lang.wup.WupResponse;

/**
 * Button 0 reports the shown draft; the answer is shown as a toast. Any button closes the menu.
 */
class ReportDialogListener implements DialogInterface.OnClickListener, ResponseCallback {
    final DraftDetailActivity activity;

    ReportDialogListener(DraftDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.moreMenuPopup.dismiss();
        if (which == 0) {
            activity.fetchData(this, CachePolicy.ONLY_NET, new ComplainDraftRequest(activity.draft.lDraftId));
        }
    }

    @Override
    public void onResponse(WupResponse response) {
        if (activity.isDestroyed()) {
            return;
        }
        Boolean result = (Boolean) response.getResult(ComplainDraftRequest.class);
        // Success needs a result code of 0 or more and a body equal to TRUE; a null or false body
        // counts as a failure.
        if (response.getResultCode(ComplainDraftRequest.class) > -1 && Boolean.TRUE.equals(result)) {
            ToastHelper.showSuccess("举报成功");
        } else {
            ToastHelper.showError("举报失败");
        }
    }
}
