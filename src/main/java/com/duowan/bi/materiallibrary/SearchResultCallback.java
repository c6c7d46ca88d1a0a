/*
 * Applies a search answer to MaterialSearchActivity. A successful answer with a list and a nonzero
 * total sets the items (replacing them on page 1), the page count, the total and hasResult;
 * otherwise it clears hasResult, and in both cases the title is refreshed. Only network answers
 * move currentPage, clear loading, show the no-network toast, end the refresh or load-more state
 * and, for the first page, refresh the visible views.
 */
package com.duowan.bi.materiallibrary;

import com.duowan.bi.R;
import com.duowan.bi.net.ApiResponse;
import com.duowan.bi.net.ErrorCode;
import com.duowan.bi.net.ResponseCallback;
import com.duowan.bi.request.PhotoSubDetailRequest;
import com.duowan.bi.entity.PhotoSubDetailRsp;
import com.duowan.bi.view.ToastHelper;
import com.ixtebex.lang.wup.DataFrom;

class SearchResultCallback implements ResponseCallback {
    final MaterialSearchActivity activity;

    final int page;

    /**
     * True for page 1 or below, as loadSearchPage passes it.
     */
    final boolean refreshOnDone;

    SearchResultCallback(MaterialSearchActivity activity, int page, boolean refreshOnDone) {
        this.activity = activity;
        this.page = page;
        this.refreshOnDone = refreshOnDone;
    }

    @Override
    public void onResponse(ApiResponse response) {

        if (!activity.isDestroyed()) {
            PhotoSubDetailRsp rsp = response.getData(PhotoSubDetailRequest.class);
            if (response.code >= 0 && rsp != null) {
                // A total of 0 counts as no result even when a list is present.
                if (rsp.list != null && rsp.totalCount != 0) {
                    activity.adapter.setItems(rsp.list, page <= 1);
                    activity.pageCount = rsp.totalPageCount;
                    activity.totalCount = rsp.totalCount;
                    activity.hasResult = true;
                } else {
                    activity.hasResult = false;
                }


                activity.initActionBar();
            }

            if (response.from == DataFrom.Net) {
                if (response.code >= 0 && rsp != null) {
                    // Cached answers leave currentPage alone, so the network answer decides it.
                    activity.currentPage = page;
                }
                if (activity.loading) {
                    activity.loading = false;
                }

                if (response.code == ErrorCode.NET_NULL) {
                    ToastHelper.showErrorRes(R.string.net_null);
                }

                if (page <= 1) {
                    activity.recyclerView.finishRefresh();
                } else {
                    activity.recyclerView.finishLoadMore();
                }

                if (refreshOnDone) {
                    activity.updateSearchView();
                }
            }

        }
    }
}
