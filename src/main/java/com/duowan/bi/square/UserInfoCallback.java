package com.duowan.bi.square;

import com.duowan.bi.account.UserSession;
import com.duowan.bi.request2.UserDraftRequest;
import com.duowan.bi.request2.UserInfoRequest;
import com.duowan.bi.wup.ZB.UserDraftRsp;
import com.duowan.bi.wup.ZB.UserInfoRsp;
import com.ixtebex.lang.wup.DataFrom;
import com.ixtebex.lang.wup.ResponseCallback;
import com.ixtebex.lang.wup.WupResponse;

/**
 * Reply to the "me" screen's draft page and, with the first page, the user's profile. beginId 0
 * marks the first page, which replaces the list; later pages append.
 */
class UserInfoCallback implements ResponseCallback {
    final MeActivity activity;
    final long beginId;

    UserInfoCallback(MeActivity activity, long beginId) {
        this.activity = activity;
        this.beginId = beginId;
    }

    @Override
    public void onResponse(WupResponse response) {
        if (activity.isActivityInvalid()) {
            return;
        }
        if (response.getFrom() == DataFrom.Net) {
            if (beginId == 0) {
                activity.ptrLayout.refreshComplete();
            }
            activity.draftListView.finishLoadMore();
        }
        int infoCode = response.getResultCode(UserInfoRequest.class);
        UserInfoRsp infoRsp = (UserInfoRsp) response.getResult(UserInfoRequest.class);
        if (infoCode > -1 && infoRsp != null && infoRsp.tProfile != null && infoRsp.tProfile.tBase != null
                && UserSession.getProfile() != null) {
            UserSession.getProfile().tBase = infoRsp.tProfile.tBase;
            UserSession.saveProfile(UserSession.getProfile());
            activity.setReceivedLikeNum(infoRsp.tProfile.tBase.iLikeNum);
        }
        int code = response.getResultCode(UserDraftRequest.class);
        UserDraftRsp rsp = (UserDraftRsp) response.getResult(UserDraftRequest.class);
        if (code > -1 && rsp != null && rsp.vDraft != null) {
            activity.nextBeginId = rsp.lNextBeginId;
            activity.adapter.setDrafts(rsp.vDraft, beginId == 0);
            if (rsp.lNextBeginId == -1) {
                activity.draftListView.showNoMoreData();
            }
        }
    }
}
