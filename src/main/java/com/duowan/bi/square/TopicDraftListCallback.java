/*
 * Applies one combined topic response that carries both bar info and a page of drafts. Network
 * replies end load-more, and they also end the refresh spinner when requestTime is 0. Valid bar
 * info fills the header image, counts, name and remark. A valid draft list reaches the adapter and
 * advances draftBeginId, and it also makes the list and bottom views visible. A missing list shows
 * a toast on network replies and may swap in the failed view.
 */
package com.duowan.bi.square;

import android.view.View;

import com.duowan.bi.R;
import com.duowan.bi.request2.BarInfoRequest;
import com.duowan.bi.request2.DraftListRequest;
import com.duowan.bi.view.ToastHelper;
import com.duowan.bi.wup.ZB.BarRsp;
import com.duowan.bi.wup.ZB.DraftListRsp;
import com.ixtebex.lang.wup.DataFrom;
import com.ixtebex.lang.wup.ResponseCallback;
import com.ixtebex.lang.wup.WupResponse;

class TopicDraftListCallback implements ResponseCallback {
    final TopicActivity activity;
    /**
     * Zero marks the request whose network reply ends pull-to-refresh and may show the failed
     * view.
     */
    final long requestTime;
    final DraftListRequest draftRequest;

    TopicDraftListCallback(TopicActivity activity, long requestTime, DraftListRequest draftRequest) {
        this.activity = activity;
        this.requestTime = requestTime;
        this.draftRequest = draftRequest;
    }

    @Override
    public void onResponse(WupResponse response) {
        if (!activity.isDestroyed()) {
            if ((response.getFrom() == DataFrom.Net) && (requestTime == 0L))
                activity.refreshLayout.refreshComplete();
            if ((response.getFrom() == DataFrom.Net))
                activity.listView.finishLoadMore();
            int barResultCode = response.getResultCode(BarInfoRequest.class);
            BarRsp barrsp = (BarRsp) response.getResult(BarInfoRequest.class);
            if ((barrsp != null) && (barResultCode > -1)) {
                activity.setTopicImage(barrsp.tInfo.sIcon);
                activity.updateHeader(barrsp.tInfo.iUserNum, barrsp.tInfo.iPicNum, barrsp.tInfo.sName, barrsp.tInfo.sRemark);
            }
            boolean hasContent = false;
            int draftResultCode = response.getResultCode(DraftListRequest.class);
            DraftListRsp draftlistrsp = (DraftListRsp) response.getResult(DraftListRequest.class);
            if (draftResultCode > -1 && draftlistrsp != null && draftlistrsp.vDraft != null) {
                // A reply for a type other than the current barId still counts as content, but it
                // does not touch the adapter or draftBeginId, so drafts for another bar never
                // reach this adapter.
                if (draftRequest.type == activity.barId) {
                    // beginId 0 passes true to setDrafts and a positive beginId passes false; a
                    // negative one matches neither branch, so the adapter is left unchanged while
                    // draftBeginId is still updated.
                    if (draftRequest.beginId == 0L)
                        activity.topicAdapter.setDrafts(draftlistrsp.vDraft, true);
                    else if (draftRequest.beginId > 0L)
                        activity.topicAdapter.setDrafts(draftlistrsp.vDraft, false);
                    activity.draftBeginId = draftlistrsp.lNextBeginId;
                }
                hasContent = true;
            } else {
                // Cached misses stay silent; only a failed network reply shows the toast.
                if (response.getFrom() == DataFrom.Net)
                    ToastHelper.showErrorRes(R.string.net_null);
            }
            // The failed view appears only for a failed network reply to a requestTime-0 request
            // while the activity holds no drafts; for example, a failed refresh over 20 held
            // drafts shows only the toast and keeps the list.
            if (hasContent == true) {
                activity.refreshLayout.setVisibility(View.VISIBLE);
                activity.bottomLayout.setVisibility(View.VISIBLE);
                activity.failedLayout.setVisibility(View.GONE);
            } else if (requestTime == 0L && activity.draftList.size() <= 0) {
                if (response.getFrom() == DataFrom.Net) {
                    activity.failedLayout.setVisibility(View.VISIBLE);
                    activity.refreshLayout.setVisibility(View.GONE);
                    activity.bottomLayout.setVisibility(View.GONE);
                }
            }
        }
    }
}
