/*
 * Handles the category list answer for the sort screen. The refresh and loading indicators end
 * first; then a non-empty list replaces the adapter's items, hides the error view and marks the
 * list as fully loaded. An empty or missing list reacts only to a no-network code: it shows a
 * toast when the answer came from the network, and the error view when nothing is listed yet.
 */
package com.duowan.bi.doutu;

import com.duowan.bi.entity.DouTuHotImgSortRsp;
import com.duowan.bi.net.ApiResponse;
import com.duowan.bi.net.ErrorCode;
import com.duowan.bi.net.ResponseCallback;
import com.duowan.bi.request.DouTuMaterialCategoryRequest;
import com.duowan.bi.view.ToastHelper;
import com.ixtebex.lang.wup.DataFrom;

class DouTuImgSortResponseCallback implements ResponseCallback {
    final DouTuImgSortActivity activity;

    DouTuImgSortResponseCallback(DouTuImgSortActivity a) {
        activity = a;
    }

    @Override public void onResponse(ApiResponse response) {
        activity.ptrLayout.refreshComplete();
        activity.dismissLoading();
        DouTuHotImgSortRsp result = response.getData(DouTuMaterialCategoryRequest
                                                                                  .class);
        if (result == null || result.size() <= 0) {
            if (response.code == ErrorCode.NET_NULL) {
                if (DataFrom.Net == response.from) {
                    ToastHelper.showError("网络不给力~");
                }
                if (activity.adapter != null && activity.adapter.getCount() <= 0) {
                    activity.showErrorView(true);
                }
            }
        } else {
            activity.showErrorView(false);
            activity.adapter.addItems(result, true);
            // The categories arrive as one list, so no further page is offered.
            activity.listView.showNoMore();
        }
    }
}
