/*
 * Applies a relation-list response to the activity. A valid page updates the title count, the next
 * beginId, the adapter items and resultCount. A requestBeginId of 0 marks a first-page load, so
 * its items replace the list and the refresh header closes; other values append and close
 * load-more. Only a response from the network ends the loading state and reports failure, so
 * answers from other sources fill the list without closing it.
 */
package com.duowan.bi.square;

import com.duowan.bi.request2.RelationListRequest;
import com.duowan.bi.utils.LogUtils;
import com.duowan.bi.view.ToastHelper;
import com.duowan.bi.wup.ZB.RelationListRsp;
import com.ixtebex.lang.wup.DataFrom;
import com.ixtebex.lang.wup.ResponseCallback;
import com.ixtebex.lang.wup.WupResponse;

class RelationListResponseCallback implements ResponseCallback {
    final long requestBeginId;
    final UserRelationListActivity activity;

    RelationListResponseCallback(UserRelationListActivity activity, long requestBeginId) {
        this.activity = activity;
        this.requestBeginId = requestBeginId;
    }

    public void onResponse(WupResponse wupResponse) {
        if (!this.activity.isDestroyed()) {
            DataFrom dataFrom = wupResponse.getFrom();
            int resultCode = wupResponse.getResultCode(RelationListRequest.class);
            RelationListRsp relationListRsp = (RelationListRsp) wupResponse.getResult(RelationListRequest.class);
            if (resultCode > -1 && relationListRsp != null && relationListRsp.vItem != null) {
                // This title shows the page size and is replaced below by the total iNum once the
                // page is applied.
                this.activity.setActionBarTitle(this.activity.title + "(" + String.valueOf(relationListRsp.vItem.size()) + ")");
                this.activity.beginId = relationListRsp.lNextBeginId;
                // Replacing only when the request began at 0 keeps later pages appended after the
                // first.
                this.activity.adapter.setItems(relationListRsp.vItem, this.requestBeginId == 0);
                this.activity.resultCount = relationListRsp.iNum;
                this.activity.setActionBarTitle(this.activity.title + "（" + relationListRsp.iNum + "）");
            }
            if (dataFrom == DataFrom.Net) {
                LogUtils.log("Count: " + this.activity.adapter.getCount());
                this.activity.dismissLoading();
                if (this.requestBeginId == 0) {
                    this.activity.refreshLayout.refreshComplete();
                } else {
                    this.activity.listView.loadMoreComplete();
                }
                // A request made with beginId -1 also shows the no-more footer.
                if (this.requestBeginId == -1) {
                    this.activity.listView.showNoMore();
                }
                // The error toast appears only for network answers, so a failed non-network answer
                // stays silent.
                if (resultCode <= -1 || relationListRsp == null || relationListRsp.vItem == null) {
                    ToastHelper.showError("网络不给力");
                }
            }
        }
    }
}
