/*
 * Handles the answer to the category list request for the material library screen. An answer with
 * code 0 or more, a list and a live category adapter fills the adapter, hides the loading view
 * and, when no category is selected yet, selects the first one and starts loading its first page.
 * Network answers can also show the error view, when the activity still has no categories, or a
 * toast when the network is missing.
 */
package com.duowan.bi.materiallibrary;

import com.duowan.bi.R;
import com.duowan.bi.entity.PhotoSubjectRsp;
import com.duowan.bi.net.ApiResponse;
import com.duowan.bi.net.ErrorCode;
import com.duowan.bi.net.ResponseCallback;
import com.duowan.bi.request.PhotoSubjectListRequest;
import com.duowan.bi.view.ToastHelper;
import com.ixtebex.lang.wup.DataFrom;

/**
 * The library's categories. The first one is opened when none is chosen yet; with no categories
 * from the network the error view shows.
 */
class CategoryListCallback implements ResponseCallback {
    final MaterialLibraryActivity activity;
    final int page;

    CategoryListCallback(MaterialLibraryActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onResponse(ApiResponse response) {
        // A screen that is finishing or gone ignores the answer.
        if (activity.isActivityInvalid()) {
            return;
        }
        PhotoSubjectRsp rsp = response.getData(PhotoSubjectListRequest.class);
        if (response.code >= 0 && rsp != null && rsp.list != null && activity.categoryAdapter != null) {
            activity.initLoadedMap(rsp.list);
            activity.categoryAdapter.setCategories(rsp.list, page <= 1);
            activity.setLoadingVisible(false);
            if (activity.selectedIndex < 0 && !rsp.list.isEmpty()) {
                activity.selectedIndex = 0;
                activity.currentPage = 1;
                activity.currentCategory = rsp.list.get(0);
                activity.categoryAdapter.notifyDataSetChanged();
                // The category's loading indicator stays up for the first page.
                activity.loading = true;
                activity.loadPage(activity.currentPage, activity.currentCategory);
            }
        }
        // Cached answers skip this block, so the error view and toast wait for the network answer.
        if (response.from == DataFrom.Net) {
            if (activity.categories.isEmpty()) {
                activity.dismissLoading();
                activity.setLoadingVisible(true);
            }
            if (response.code == ErrorCode.NET_NULL) {
                ToastHelper.showErrorRes(R.string.net_null);
            }
        }
    }
}
