/*
 * Handles one page of preview details for the preview activity. A successful response with a list
 * is appended to the activity's adapter and advances its page counter. A failure caused by having
 * no network shows a toast, and other failures are silent.
 */
package com.duowan.bi.materiallibrary;

import com.duowan.bi.R;
import com.duowan.bi.net.ApiResponse;
import com.duowan.bi.net.ErrorCode;
import com.duowan.bi.net.ResponseCallback;
import com.duowan.bi.request.PhotoSubDetailRequest;
import com.duowan.bi.entity.PhotoSubDetailRsp;
import com.duowan.bi.utils.LogUtils;
import com.duowan.bi.view.ToastHelper;

class PreviewDetailCallback implements ResponseCallback {
    final MaterialPreviewActivity activity;

    PreviewDetailCallback(MaterialPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse response) {
        // The response arrives after async work, so nothing is touched once the activity is
        // destroyed.
        if (!activity.isDestroyed()) {
            PhotoSubDetailRsp rsp = response.getData(PhotoSubDetailRequest.class);

            LogUtils.log("dataFrom: " + response.from + "; data: " + rsp);

            if (response.code >= 0 && rsp != null && rsp.list != null) {

                activity.adapter.addUnits(rsp.list);
                // The page advances only on success, so a failed load asks for the same page again
                // next time.
                activity.currentPage++;
            } else {
                if (response.code == ErrorCode.NET_NULL) {
                    ToastHelper.showErrorRes(R.string.net_null);
                }
            }
        }
    }
}
