/*
 * Applies one page of a set's image list to DouTuSecondaryActivity. A successful answer from any
 * source updates pageLimit and the rows. Only a network answer moves firstPage, ends the footer's
 * loading state and reports a failure, either as the error view for an empty first page or as a
 * retry footer.
 */
package com.duowan.bi.doutu;

import com.duowan.bi.entity.DouTuHotImgListRsp;
import com.duowan.bi.net.ApiResponse;
import com.duowan.bi.net.ErrorCode;
import com.duowan.bi.net.ResponseCallback;
import com.duowan.bi.request.DouTuListDetailRequest;
import com.duowan.bi.view.ToastHelper;
import com.ixtebex.lang.wup.DataFrom;

/**
 * One page of a set's images; page 1 replaces the list, later pages append. The reply's page count
 * becomes the paging limit.
 */
class HotImgListCallback implements ResponseCallback {
    final DouTuSecondaryActivity activity;
    final int page;

    HotImgListCallback(DouTuSecondaryActivity a, int p) {
        activity = a;
        page = p;
    }

    @Override public void onResponse(ApiResponse response) {
        if (activity.isActivityInvalid()) {
            return;
        }
        activity.dismissLoading();
        DouTuHotImgListRsp result = response.getData(DouTuListDetailRequest.class);
        // A non-negative code together with a result counts as success, both here and in the
        // network block below.
        if (response.code >= 0 && result != null) {
            activity.showErrorView(true);
            activity.pageLimit = result.totalPageCount;
            if (result.list != null) {
                activity.adapter.addItems(result.list, page == 1);
            }
        }
        // Only a network answer touches the footer and firstPage.
        if (response.from == DataFrom.Net) {
            activity.contentListView.onLoadComplete();
            if (response.code >= 0 && result != null) {
                // firstPage holds the last page loaded, and SecondaryLoadMoreListener asks for
                // firstPage + 1. For example, loading page 3 of 3 sets firstPage to 3 and marks
                // that there is no more data.
                activity.firstPage = page;
                if (page >= activity.pageLimit) {
                    activity.contentListView.noMoreData();
                }
            } else if (page == 1 && activity.adapter.getCount() <= 0) {
                activity.showErrorView(false);
            } else {
                activity.contentListView.showError("加载失败，点击重试");
            }
            if (response.code == ErrorCode.NET_NULL) {
                ToastHelper.showError("网络不给力~");
            }
        }
    }
}
