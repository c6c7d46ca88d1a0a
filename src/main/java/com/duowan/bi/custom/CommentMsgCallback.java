/*
 * Handles the answer to one page request made by CommentDraftFragment.loadPage. It writes the next
 * cursor, the rows and the footer state back into the fragment.
 */
package com.duowan.bi.custom;

import com.duowan.bi.R;
import com.duowan.bi.net.ErrorCode;
import com.duowan.bi.request2.CommentMsgListRequest;
import com.duowan.bi.view.ToastHelper;
import com.duowan.bi.wup.ZB.CommentMsgListRsp;
import com.ixtebex.lang.wup.ResponseCallback;
import com.ixtebex.lang.wup.WupResponse;

/**
 * A page of comment messages: the first page replaces the list, later ones are appended.
 */
class CommentMsgCallback implements ResponseCallback {
    final CommentDraftFragment fragment;
    final long beginId;

    CommentMsgCallback(CommentDraftFragment fragment, long beginId) {
        this.fragment = fragment;
        this.beginId = beginId;
    }

    @Override
    public void onResponse(WupResponse response) {
        // Nothing is touched once the fragment is no longer added.
        if (!fragment.isAdded()) {
            return;
        }
        fragment.dismissLoading();
        // Both the loading view and the pull header are ended on every answer, success or failure.
        fragment.refreshLayout.refreshComplete();
        CommentMsgListRsp rsp = (CommentMsgListRsp) response.getResult(CommentMsgListRequest.class);
        // On failure nextBeginId and the rows stay as they were, so the next load-more retries the
        // same cursor. Only a no-network code shows a toast.
        if (rsp == null) {
            fragment.listView.showIdle();
            if (response.getResultCode(CommentMsgListRequest.class) == ErrorCode.NET_NULL) {
                ToastHelper.showErrorRes(R.string.net_null);
            }
            return;
        }
        fragment.nextBeginId = rsp.lNextBeginId;
        // A beginId of 0 replaces the rows; any other value appends them.
        fragment.adapter.addComments(rsp.vMsg, beginId == 0);
        if (rsp.lNextBeginId == -1) {
            fragment.listView.showNoMore();
        } else {
            fragment.listView.showIdle();
        }
        // The count is taken after the rows change, so an empty first page shows the empty view.
        fragment.showEmpty(fragment.adapter.getCount() == 0);
    }
}
