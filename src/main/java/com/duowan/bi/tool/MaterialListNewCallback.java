/*
 * Handles the material list response for MaterialListActivityNew. It hides the loading state,
 * hands a usable response's categories, list and page count to the pager adapter, and shows a
 * toast on a network failure.
 */
package com.duowan.bi.tool;

import com.duowan.bi.R;
import com.duowan.bi.entity.MaterialListRsp;
import com.duowan.bi.net.ApiResponse;
import com.duowan.bi.net.ErrorCode;
import com.duowan.bi.net.ResponseCallback;
import com.duowan.bi.request.MaterialListRequest;
import com.duowan.bi.view.ToastHelper;
import com.ixtebex.lang.wup.DataFrom;

class MaterialListNewCallback implements ResponseCallback {

    final MaterialListActivityNew activity;

    MaterialListNewCallback(MaterialListActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse response) {
        activity.dismissLoading();
        if (response != null) {
            final MaterialListRsp rsp = (MaterialListRsp) response.getData(MaterialListRequest.class);
            // A non-negative code calls toggleContent(false) even when the data object is missing;
            // hasLoaded is set only when data arrived.
            if (response.code >= 0) {
                activity.toggleContent(false);
                if (rsp != null) {
                    activity.pagerAdapter.setData(rsp.category, rsp.list, rsp.totalPageCount);
                    activity.hasLoaded = true;
                }
            }
            if (response.from == DataFrom.Net) {
                if (response.code == ErrorCode.NET_NULL) {
                    // 网络问题
                    ToastHelper.showErrorRes(R.string.net_null);
                    // After a network failure the argument is true only if nothing has loaded yet;
                    // once earlier data has loaded, it stays false.
                    activity.toggleContent(!activity.hasLoaded);
                }
            }
        }
    }
}
