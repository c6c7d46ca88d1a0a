/*
 * Handles the reply to one news page request: on success it stores the page count and the rows on
 * the fragment, and only for replies from the network it records the page and ends the refresh or
 * load-more indicator.
 */
package com.duowan.bi.news;

import com.duowan.bi.net.ApiResponse;
import com.duowan.bi.net.ErrorCode;
import com.duowan.bi.net.ResponseCallback;
import com.duowan.bi.R;
import com.duowan.bi.entity.NewsListRsp;
import com.duowan.bi.request.NewsListRequest;
import com.duowan.bi.utils.LogUtils;
import com.duowan.bi.view.ToastHelper;
import com.ixtebex.lang.wup.DataFrom;

class NewsListCallback implements ResponseCallback {
    final NewsListFragment fragment;
    final int page;
    NewsListCallback(NewsListFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onResponse(ApiResponse response) {
        // Runs for every reply, cached, failed or not, before anything else.
        fragment.dismissLoading();
        NewsListRsp rsp = response.getData(NewsListRequest.class);

        if (response.code >= 0 && rsp != null) {
            // The page count is the limit that loadPage checks against.
            fragment.totalPages = rsp.totalPageCount;
            // Page 1 or below replaces the rows; later pages are appended.
            fragment.adapter.setItems(rsp.list, page <= 1);
        }

        // Replies not from the network leave the page counter and indicators alone.
        if (response.from == DataFrom.Net) {
            // Set even when the request failed, so after a failed page 3 the next load-more asks
            // for page 4.
            fragment.page = page;

            if (page <= 1) {
                fragment.refreshFrame.refreshComplete();
            } else {
                LogUtils.log("page = " + page + ", mTotalPageCount = " + fragment.totalPages);
                fragment.listView.showIdle();
            }

            if (response.code == ErrorCode.NET_NULL) {
                ToastHelper.showErrorRes(R.string.net_null);
            }
        }
    }
}
