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
        if (response != null) {
            // A cached answer (page 1, before the network's) only shows its rows; the network's
            // answer ends the loading, moves the page on and sets the footer, whatever the outcome.
            boolean fromNet = DataFrom.Net == response.from;
            if (fromNet) {
                fragment.loading = false;
            }
            // A network failure reports an error only for page 1 from network data; other NET_NULL
            // cases fall through to the code check.
            if (response.code == ErrorCode.NET_NULL && page == 1 && fromNet) {
                ToastHelper.showError("网络不给力~");
                fragment.listView.showError("网络不给力~");
            } else if (response.code >= 0) {
                DouTuHotImgListRsp result = response.getData(DouTuHotBiaoQingRequest
                                                                                          .class);
                if (result != null) {
                    fragment.totalPages = result.totalPageCount;
                    List<DouTuHotImg> items = result.list;
                    if (items != null && items.size() > 0) {
                        // Replaces the list for page 1 (from the cache, then again from the
                        // network), otherwise appends.
                        fragment.adapter.addItems(items, page == 1);
                    }
                    if (fromNet) {
                        // The page after this one, even if it was empty, so load-more moves on.
                        fragment.currentPage = page + 1;
                        if (fragment.currentPage > fragment.totalPages) {
                            fragment.listView.showNoMore();
                        } else {
                            fragment.listView.showLoadMore();
                        }
                    }
                } else if (fromNet) {
                    fragment.listView.showError("加载失败，点击重试");
                }
            } else if (fromNet) {
                fragment.listView.showError("加载失败，点击重试");
            }
        }
    }
}
