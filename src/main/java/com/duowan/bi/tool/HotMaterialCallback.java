/*
 * Handles a page of the hot-material list for HotMaterialActivity, from cache or network. Good
 * data goes to the adapter and updates the paging totals. Only a network reply records the page as
 * loaded, ends loading and may show the failure view. The no-more marker and the action bar or
 * footer are then set from the activity's state.
 */
package com.duowan.bi.tool;

import android.view.View;

import com.duowan.bi.R;
import com.duowan.bi.entity.HotMaterialListRsp;
import com.duowan.bi.net.ApiResponse;
import com.duowan.bi.net.ErrorCode;
import com.duowan.bi.net.ResponseCallback;
import com.duowan.bi.request.HotMaterialListRequest;
import com.duowan.bi.utils.LogUtils;
import com.duowan.bi.view.ToastHelper;
import com.ixtebex.lang.wup.DataFrom;

class HotMaterialCallback implements ResponseCallback {
    final HotMaterialActivity activity;
    final int position;

    HotMaterialCallback(HotMaterialActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onResponse(ApiResponse response) {
        // Skips all view work once the activity is destroyed, since the request can outlive it.
        if (activity.isDestroyed()) {
            return;
        }

        HotMaterialListRsp rsp = (HotMaterialListRsp) response.getData(HotMaterialListRequest.class);
        if (response.code >= 0 && rsp != null && rsp.list != null) {
            activity.loadFailedLayout.setVisibility(View.GONE);
            activity.listView.setVisibility(View.VISIBLE);
            LogUtils.log(rsp.list);
            // The second argument is true only for page 1 or lower.
            activity.adapter.updateItems(rsp.list, position <= 1);

            activity.maxPage = rsp.totalPageCount;
            activity.pendingPage = rsp.totalCount;
        }

        if (response.from == DataFrom.Net) {
            activity.firstPage = position;
            activity.dismissLoading();
            activity.listView.onLoadComplete();

            // A network reply with NET_NULL or no parsed data swaps the list for the failure view
            // and shows a toast.
            if (response.code == ErrorCode.NET_NULL || rsp == null) {
                activity.listView.setVisibility(View.GONE);
                activity.loadFailedLayout.setVisibility(View.VISIBLE);
                ToastHelper.showErrorRes(R.string.net_null);
            }
        }

        // Example: with maxPage 3, a network reply for page 3 sets firstPage to 3, so the list
        // reports no more pages.
        if (activity.maxPage <= activity.firstPage) {
            activity.listView.setNoMore();
        }

        if (activity.adapter.hasItems()) {
            activity.initActionBar();
        } else {
            activity.hideFooter();
        }
    }
}
