/*
 * Handles the server's answer to a like, unlike or dislike whose counts were already changed
 * locally. On success it broadcasts the draft with the requested type. On failure it rolls the
 * counters back, restores iOperate from the server or a default, shows an error, and broadcasts
 * the restored state.
 */
package com.duowan.bi.square;

import android.text.TextUtils;

import com.duowan.bi.R;
import com.duowan.bi.request2.PostLikeRequest;
import com.duowan.bi.draft.DraftRangeHolder;
import com.duowan.bi.view.ToastHelper;
import com.duowan.bi.wup.ZB.Draft;
import com.duowan.bi.wup.ZB.PostLikeRsp;
import com.ixtebex.lang.wup.ResponseCallback;
import com.ixtebex.lang.wup.WupResponse;

import org.greenrobot.eventbus.EventBus;

class LikeResultCallback implements ResponseCallback {
    final DraftListAdapter adapter;
    final Draft draft;
    final int likeType;

    LikeResultCallback(DraftListAdapter adapter, Draft draft, int likeType) {
        this.adapter = adapter;
        this.draft = draft;
        this.likeType = likeType;
    }

    @Override
    public void onResponse(WupResponse response) {
        // Once the activity is finishing, the draft and its counters are left as they are.
        if (adapter.activity.isFinishing()) {
            return;
        }
        int resCode = response.getResultCode(PostLikeRequest.class);
        PostLikeRsp likeRsp = (PostLikeRsp) response.getResult(PostLikeRequest.class);
        if (resCode > -1 && likeRsp != null) {
            EventBus.getDefault().post(new DraftRangeHolder(draft, likeType, 0));
        } else {
            // This undoes the local change: type 2 had added a dislike, type 1 a like on both the
            // draft and its author, and type 0 had removed a like.
            if (likeType == 2) {
                draft.iDislikeNum--;
            } else if (likeType == 1) {
                draft.iLikeNum--;
                draft.tAuthorInfo.iLikeNum--;
            } else if (likeType == 0) {
                draft.iLikeNum++;
                draft.tAuthorInfo.iLikeNum++;
            }
            String msg = "";
            if (likeRsp != null) {
                msg = likeRsp.sMsg;
            }
            if (!TextUtils.isEmpty(msg)) {
                ToastHelper.showError(msg);
                draft.iOperate = likeRsp.iOp;
            } else {
                ToastHelper.showErrorRes(R.string.net_null);
                if (likeType == 1 || likeType == 2) {
                    draft.iOperate = 0;
                } else if (likeType == 0) {
                    draft.iOperate = 1;
                }
            }
            EventBus.getDefault().post(new DraftRangeHolder(draft, draft.iOperate, 0)); //请求失败，还原本地数据
        }
    }
}
