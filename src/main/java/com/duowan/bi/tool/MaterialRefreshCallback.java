/*
 * Follows the same flow as MaterialLoadCallback for MaterialFragment, except that a network
 * response with no data object also shows the network error toast. Usable data sets totalPages and
 * refills the adapter for page 1 or lower, appending otherwise.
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

class MaterialRefreshCallback implements ResponseCallback {
    final MaterialFragment owner;
    final int page;

    MaterialRefreshCallback(MaterialFragment owner, int page) {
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
            // Only page 1 completes the pull-to-refresh; every other page, including 0, ends the
            // load-more state instead.
            if (page == 1) {
                owner.refreshLayout.refreshComplete();
            } else {
                owner.listView.finishLoadMore();
            }
            if (response.code == ErrorCode.NET_NULL || rsp == null) {
                // 网络问题
                ToastHelper.showErrorRes(R.string.net_null);
            }
        }
    }
}
