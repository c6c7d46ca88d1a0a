/*
 * Handles the reply to a vote on a draft, where operateType is 0, 1 or 2. On success it posts a
 * DraftRangeHolder carrying the draft and that same type. On failure it shifts the draft's counts
 * by one according to the type, sets iOperate from the reply or a per-type default, shows an error
 * and redraws the vote counts.
 */
package com.duowan.bi.square;

import android.text.TextUtils;

import com.duowan.bi.R;
import com.duowan.bi.draft.DraftRangeHolder;
import com.duowan.bi.request2.PostLikeRequest;
import com.duowan.bi.view.ToastHelper;
import com.duowan.bi.wup.ZB.Draft;
import com.duowan.bi.wup.ZB.PostLikeRsp;
import com.ixtebex.lang.wup.ResponseCallback;
import com.ixtebex.lang.wup.WupResponse;

import org.greenrobot.eventbus.EventBus;

class DraftLikeCallback implements ResponseCallback {
    final DraftDetailActivity activity;
    final int operateType;
    final Draft draft;

    DraftLikeCallback(DraftDetailActivity activity, int operateType, Draft draft) {
        this.activity = activity;
        this.operateType = operateType;
        this.draft = draft;
    }

    @Override
    public void onResponse(WupResponse response) {
        if (activity.isDestroyed()) {
            return;
        }
        int res = response.getResultCode(PostLikeRequest.class);
        PostLikeRsp rsp = (PostLikeRsp) response.getResult(PostLikeRequest.class);
        // Success needs both a non-negative code and a body; a null body with a good code takes
        // the failure path.
        if (res > -1 && rsp != null) {
            if (operateType == 2) {
                EventBus.getDefault().post(
                        new DraftRangeHolder(draft, 2, 0));
            } else if (operateType == 1) {
                EventBus.getDefault().post(
                        new DraftRangeHolder(draft, 1, 0));
            } else if (operateType == 0) {
                EventBus.getDefault().post(
                        new DraftRangeHolder(draft, 0, 0));
            }
        } else {
            // Type 2 lowers the dislike count, type 1 lowers the like count on both the draft and
            // its author info, and type 0 raises both like counts; for example iLikeNum 5 with
            // type 1 becomes 4.
            if (operateType == 2) {
                draft.iDislikeNum--;
            } else if (operateType == 1) {
                draft.iLikeNum--;
                draft.tAuthorInfo.iLikeNum--;
            } else if (operateType == 0) {
                draft.iLikeNum++;
                draft.tAuthorInfo.iLikeNum++;
            }
            String msg = rsp == null ? "" : rsp.sMsg;
            // msg is non-empty only when rsp is non-null, so rsp is never null inside this branch.
            if (!TextUtils.isEmpty(msg)) {
                ToastHelper.showError(msg);
                draft.iOperate = rsp.iOp;
            } else {
                ToastHelper.showErrorRes(R.string.net_null);
                // Without a server message, iOperate falls back to 0 for types 1 and 2 and to 1
                // for type 0.
                if (operateType == 1 || operateType == 2) {
                    draft.iOperate = 0;
                } else if (operateType == 0) {
                    draft.iOperate = 1;
                }
            }
            // Redraws from activity.draft, not from the draft held by this callback.
            DraftListAdapter.bindVoteCounts(activity.draft, activity.likeNumTv, activity.dislikeNumTv);
        }
    }
}
