/*
 * Applies a combined response for a user's draft list screen, holding the user's profile and a
 * page of their drafts. Replies after the activity is destroyed are ignored. A valid profile sets
 * the received-like count and a gender icon beside the nickname. A non-empty draft page advances
 * nextBeginId, which UserDraftLoadMoreListener uses as its next cursor, and hands the drafts to
 * the adapter.
 */
package com.duowan.bi.square;

import com.duowan.bi.R;
import com.duowan.bi.request2.UserDraftRequest;
import com.duowan.bi.request2.UserInfoRequest;
import com.duowan.bi.utils.LogUtils;
import com.duowan.bi.wup.ZB.UserDraftRsp;
import com.duowan.bi.wup.ZB.UserInfoRsp;
import com.ixtebex.lang.wup.DataFrom;
import com.ixtebex.lang.wup.ResponseCallback;
import com.ixtebex.lang.wup.WupResponse;

class UserDraftDataCallback implements ResponseCallback {
    final UserDraftListActivity activity;
    /**
     * Zero marks a request from the start of the list.
     */
    final long requestTime;

    UserDraftDataCallback(UserDraftListActivity activity, long requestTime) {
        this.activity = activity;
        this.requestTime = requestTime;
    }

    @Override
    public void onResponse(WupResponse response) {
        if (!activity.isDestroyed()) {
            // Cached replies leave both indicators as they are; only network replies end them.
            if ((response.getFrom() == DataFrom.Net) && (requestTime == 0L)) {
                activity.ptrLayout.refreshComplete();
            }
            if ((response.getFrom() == DataFrom.Net)) {
                activity.listView.finishLoadMore();
            }
            int userInfoResultCode = response.getResultCode(UserInfoRequest.class);
            UserInfoRsp userinforsp = (UserInfoRsp) response.getResult(UserInfoRequest.class);
            if (userInfoResultCode > -1 && userinforsp != null && userinforsp.tProfile != null && userinforsp.tProfile.tBase != null) {
                activity.setReceivedLikeNum(userinforsp.tProfile.tBase.iLikeNum);
                // Gender 0 picks the male icon; every other value picks the female icon.
                if (userinforsp.tProfile.tBase.eGender == 0) {
                    activity.nicknameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_male, 0);
                } else {
                    activity.nicknameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_female, 0);
                }
            }
            int draftResultCode = response.getResultCode(UserDraftRequest.class);
            UserDraftRsp userdraftrsp = (UserDraftRsp) response.getResult(UserDraftRequest.class);
            // An empty or failed draft page changes nothing, so nextBeginId keeps its old value
            // and the next load-more asks for the same cursor again.
            if (draftResultCode > -1 && userdraftrsp != null && userdraftrsp.vDraft != null && userdraftrsp.vDraft.size() > 0) {
                activity.nextBeginId = userdraftrsp.lNextBeginId;
                // requestTime 0 passes true to setDrafts and any other value passes false.
                if (requestTime == 0L)
                    activity.adapter.setDrafts(userdraftrsp.vDraft, true);
                else
                    activity.adapter.setDrafts(userdraftrsp.vDraft, false);
                LogUtils.log((new StringBuilder()).append("vDraft ").append(userdraftrsp.vDraft.size()).append("; beginId: ").append(activity.nextBeginId).toString());
            }
        }
    }
}
