/*
 * Handles a draft detail reply, which carries the draft and one page of its comments. Network
 * replies first stop the pull-to-refresh or load-more indicator and hide the loading view. A valid
 * reply then replaces the draft in both the activity and the comment adapter, replaces or appends
 * the comments, rebinds the draft and stores the next page id. Last, the list is switched to its
 * load-more or empty state.
 */
package com.duowan.bi.square;

import android.view.View;

import com.duowan.bi.R;
import com.duowan.bi.draft.DraftRemovedHolder;
import com.duowan.bi.net.ErrorCode;
import com.duowan.bi.request2.DraftDetailRequest;
import com.duowan.bi.view.ToastHelper;
import com.duowan.bi.wup.ZB.Comment;
import com.duowan.bi.wup.ZB.DraftDetailRsp;
import com.ixtebex.lang.wup.DataFrom;
import com.ixtebex.lang.wup.ResponseCallback;
import com.ixtebex.lang.wup.WupResponse;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

class DraftDetailCallback implements ResponseCallback {
    final DraftDetailActivity activity;
    final long requestBeginId; // requestBeginId = 0 表示下拉刷新，否则表示上拉加载
    final DraftDetailRequest request;

    DraftDetailCallback(DraftDetailActivity activity, long requestBeginId, DraftDetailRequest request) {
        this.activity = activity;
        this.requestBeginId = requestBeginId;
        this.request = request;
    }

    @Override
    public void onResponse(WupResponse response) {
        if (activity.isDestroyed()) {
            return;
        }
        // Only replies from the network end the indicators; a reply from any other source goes
        // straight to applying its data.
        if (response.getFrom() == DataFrom.Net) {
            if (requestBeginId == 0) {
                activity.ptrFrameLayout.refreshComplete();
            } else {
                activity.commentListView.finishLoadMore();
            }
            activity.dismissLoading();
        }
        int res = response.getResultCode(DraftDetailRequest.class);
        DraftDetailRsp rsp = (DraftDetailRsp) response
                .getResult(DraftDetailRequest.class);
        if (res == ErrorCode.NET_NULL) {
            ToastHelper.showError("请检查网络");
        } else if (res > -1 && rsp != null && rsp.tDraft != null) {
            activity.draft = activity.commentAdapter.draft = rsp.tDraft;
            // An iState of -1 closes the screen: listeners are told the draft is gone and the rest
            // of the method, including the empty-state setup, is skipped.
            if (activity.draft.iState == -1) {
                EventBus.getDefault().post(new DraftRemovedHolder(activity.draft));
                ToastHelper.showError("原投稿已被删除");
                activity.finish();
                return;
            }
            ArrayList<Comment> vComment = rsp.vComment;
            // Branches on the request's beginId: 0 replaces the list and scrolls to the reply area
            // when draftDetailReqType is 1, a positive id appends, and a negative id adds no
            // comments.
            if (request.beginId == 0L) {
                activity.commentAdapter.setComments(vComment);
                if (1 == activity.draftDetailReqType) {
                    activity.scrollToReply();
                }
            } else if (request.beginId > 0L) {
                activity.commentAdapter.appendComments(vComment);
            }
            activity.bindDraft(activity.draft);
            // A next id of -1 is read below as the end of the list.
            activity.lastBeginId = rsp.lNextBeginId;
        }
        // Runs after failed and network-error replies too, so the list state follows whatever the
        // adapter already holds.
        if (activity.commentAdapter.hasComments()) {
            activity.commentListView.enableLoadMore();
            activity.findViewById(R.id.empty_view).setVisibility(View.GONE);
            if (activity.lastBeginId == -1L) {
                activity.commentListView.setNoMoreData();
            }
        } else {
            activity.commentListView.disableLoadMore();
            // The empty view can only be placed once the list has a measured height, so that work
            // waits for layout in EmptyViewLayoutListener.
            activity.commentListView.getViewTreeObserver().addOnGlobalLayoutListener(new EmptyViewLayoutListener(this));
        }
    }
}
