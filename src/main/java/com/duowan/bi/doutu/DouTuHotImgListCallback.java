package com.duowan.bi.doutu;

import com.duowan.bi.entity.DouTuHotImg;
import com.duowan.bi.entity.DouTuHotImgListRsp;
import com.duowan.bi.net.ApiResponse;
import com.duowan.bi.net.ErrorCode;
import com.duowan.bi.net.ResponseCallback;
import com.duowan.bi.request.DouTuHotBiaoQingRequest;
import com.duowan.bi.view.ToastHelper;
import com.ixtebex.lang.wup.DataFrom;

import java.util.List;

/**
 * Handles one page of the hot feed; page is the page that was requested.
 */
class DouTuHotImgListCallback implements ResponseCallback {
    final DouTuMainFragment fragment;
    final int page;

    DouTuHotImgListCallback(DouTuMainFragment f, int p) {
        fragment = f;
        page = p;
    }

    @Override public void onResponse(ApiResponse response) {
        fragment.ptrLayout.refreshComplete();
        // Cleared first so later loads are never blocked, whatever the outcome.
        fragment.loading = false;
        if (response != null) {
            // A network failure reports an error only for page 1 from network data; other NET_NULL
            // cases fall through to the code check.
            if (response.code == ErrorCode.NET_NULL && page == 1 && DataFrom.Net == response.from) {
                ToastHelper.showError("网络不给力~");
                fragment.listView.showError("网络不给力~");
            } else if (response.code >= 0) {
                DouTuHotImgListRsp result = (DouTuHotImgListRsp) response.getData(DouTuHotBiaoQingRequest
                                                                                          .class);
                if (result != null) {
                    fragment.totalPages = result.totalPageCount;
                    List<DouTuHotImg> items = result.list;
                    if (items != null && items.size() > 0) {
                        // Replaces the list for page 1 (from the cache, then again from the
                        // network), otherwise appends.
                        fragment.adapter.addItems(items, page == 1);
                    }
                    // The page after this one, even if it was empty, so load-more moves on.
                    fragment.currentPage = page + 1;
                    if (fragment.currentPage > fragment.totalPages) {
                        fragment.listView.showNoMore();
                    } else {
                        fragment.listView.showLoadMore();
                    }
                } else {
                    fragment.listView.showError("加载失败，点击重试");
                }
            } else {
                fragment.listView.showError("加载失败，点击重试");
            }
        }
    }
}
