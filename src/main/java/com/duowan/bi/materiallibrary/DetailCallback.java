/*
 * Applies a page of pictures to the library screen's grid and paging state. An answer is applied
 * only while the screen lives and its category is still the shown one, so a late answer for a
 * category the user left cannot overwrite the grid. Success records the page and totals and, for a
 * network refresh, marks the category loaded. After that the list's refresh or load-more state
 * ends, and reaching maxPage stops further loading.
 */
package com.duowan.bi.materiallibrary;

import com.duowan.bi.R;
import com.duowan.bi.entity.PhotoSubDetailRsp;
import com.duowan.bi.net.ApiResponse;
import com.duowan.bi.net.ErrorCode;
import com.duowan.bi.net.ResponseCallback;
import com.duowan.bi.request.PhotoSubDetailRequest;
import com.duowan.bi.view.ToastHelper;
import com.ixtebex.lang.wup.DataFrom;

/**
 * A page of a category's pictures. An answer for a category that is no longer shown is dropped;
 * a category whose first page came from the network is marked loaded.
 */
class DetailCallback implements ResponseCallback {
    final MaterialLibraryActivity activity;
    final String category;
    final int page;
    final boolean isRefresh;

    DetailCallback(MaterialLibraryActivity activity, String category, int page, boolean isRefresh) {
        this.activity = activity;
        this.category = category;
        this.page = page;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onResponse(ApiResponse response) {
        if (activity.isActivityInvalid() || !category.equals(activity.currentCategory)) {
            return;
        }
        activity.dismissLoading();
        activity.loading = false;
        PhotoSubDetailRsp rsp = response.getData(PhotoSubDetailRequest.class);
        if (response.code >= 0 && rsp != null) {
            activity.materialAdapter.setUnits(rsp.list, isRefresh);
            activity.maxPage = rsp.totalPageCount;
            activity.totalCount = rsp.totalCount;
            // currentPage moves only on success, so after a failed next page onLoadMore asks for
            // the same page again.
            activity.currentPage = page;
            if (isRefresh && response.from == DataFrom.Net) {
                activity.categoryLoadedMap.put(category, true);
            }
        } else if (response.code == ErrorCode.NET_NULL) {
            ToastHelper.showErrorRes(R.string.net_null);
        }
        if (isRefresh) {
            activity.materialList.finishRefresh();
        } else {
            activity.materialList.finishLoadMore();
        }
        // Example: totalPageCount 3 and page 3 give 3 >= 3, so the list shows no more; on failure
        // the earlier page and maxPage are compared.
        if (activity.currentPage >= activity.maxPage) {
            activity.materialList.noMoreLoading();
        }
    }
}
