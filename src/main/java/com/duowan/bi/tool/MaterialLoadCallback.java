/*
 * Applies one page of the material list response to MaterialFragment: usable data sets totalPages
 * and goes to addItems, replacing items for page 1 or lower. Network responses also record the
 * page, end pull-to-refresh for page 1 or load-more otherwise, and show a toast on NET_NULL.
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

class MaterialLoadCallback implements ResponseCallback {
    final MaterialFragment owner;
    final int page;

    MaterialLoadCallback(MaterialFragment owner, int page) {
        this.owner = owner;
        this.page = page;
    }

    @Override
    public void onResponse(ApiResponse response) {
        owner.dismissLoading();
        final MaterialListRsp rsp = (MaterialListRsp) response.getData(MaterialListRequest.class);
        if (response.code >= 0 && rsp != null) {
            owner.totalPages = rsp.totalPageCount;
            owner.adapter.addItems(rsp.list, page <= 1);
        }
        if (response.from == DataFrom.Net) {
            // owner.page moves only on network responses, so cached data never advances paging.
            owner.page = page;
            // Page 0 still replaces items above but lands in the load-more branch, since only page
            // 1 ends the refresh.
            if (page == 1) {
                owner.refreshLayout.refreshComplete();
            } else {
                owner.listView.finishLoadMore();
            }
            if (response.code == ErrorCode.NET_NULL) {
                // 网络问题
                ToastHelper.showErrorRes(R.string.net_null);
            }
        }
    }
}
