/*
 * Applies one page of the material list response to MaterialListActivity: usable data updates
 * maxPage and the adapter, replacing items for page 1 or lower and appending otherwise. Only
 * network responses advance currentPage, end the load-more state, toast failures and set the
 * no-more and footer state, so a cached response shows items without moving paging.
 */
package com.duowan.bi.tool;

import com.duowan.bi.R;
import com.duowan.bi.entity.MaterialListRsp;
import com.duowan.bi.net.ApiResponse;
import com.duowan.bi.net.ErrorCode;
import com.duowan.bi.net.ResponseCallback;
import com.duowan.bi.request.MaterialListRequest;
import com.duowan.bi.utils.LogUtils;
import com.duowan.bi.view.ToastHelper;
import com.ixtebex.lang.wup.DataFrom;

class MaterialListPageCallback implements ResponseCallback {
    final int page;
    final MaterialListActivity activity;

    MaterialListPageCallback(MaterialListActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onResponse(ApiResponse response) {
        activity.dismissLoading();
        final MaterialListRsp rsp = (MaterialListRsp) response.getData(MaterialListRequest.class);
        if (response.code >= 0 && rsp != null) {
            activity.maxPage = rsp.totalPageCount;
            activity.adapter.updateItems(rsp.list, page <= 1);
        }
        if (response.from == DataFrom.Net) {
            activity.currentPage = page;
            activity.dismissLoading();
            activity.listView.finishLoadMore();
            // A missing data object counts as a network problem too.
            if (response.code == ErrorCode.NET_NULL || rsp == null) {
                // 网络问题
                ToastHelper.showErrorRes(R.string.net_null);
            }
            LogUtils.log("mCurrPage = " + activity.currentPage);
            LogUtils.log("mTotalPageCount = " + activity.maxPage);
            // With totalPageCount 3, a network response for page 3 sets currentPage to 3, and 3 >=
            // 3 shows the no-more state.
            if (activity.currentPage >= activity.maxPage) {
                activity.listView.showNoMore();
            }
            // A list with items shows its footer; an empty one hides it.
            if (activity.adapter.hasItems()) {
                activity.showFooter();
            } else {
                activity.hideFooter();
            }
        }
    }
}
