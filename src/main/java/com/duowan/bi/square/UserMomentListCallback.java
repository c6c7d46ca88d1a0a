/*
 * Applies one combined response for a user's moment page, covering drafts, an optional sign-in
 * state and user info. A userId of 0 takes the refresh path, which hides the refresh icon and
 * passes true to setDrafts; any other value passes false. After all parts are applied, the empty
 * view and post buttons are set from what the draft adapter now holds.
 */
package com.duowan.bi.square;

import android.view.View;

import com.duowan.bi.request2.SignInStateRequest;
import com.duowan.bi.request2.UserDraftRequest;
import com.duowan.bi.request2.UserInfoRequest;
import com.duowan.bi.wup.ZB.SignInStateRsp;
import com.duowan.bi.wup.ZB.UserDraftRsp;
import com.duowan.bi.wup.ZB.UserInfoRsp;
import com.ixtebex.lang.wup.DataFrom;
import com.ixtebex.lang.wup.ResponseCallback;
import com.ixtebex.lang.wup.WupResponse;

class UserMomentListCallback implements ResponseCallback {
    final UserMomentListActivity activity;
    final long userId;
    final SignInStateRequest signInRequest;

    UserMomentListCallback(UserMomentListActivity activity, long userId, SignInStateRequest signInRequest) {
        this.activity = activity;
        this.userId = userId;
        this.signInRequest = signInRequest;
    }

    @Override
    public void onResponse(WupResponse response) {
        if (activity.isDestroyed()) {
            return;
        }

        // Only network responses stop the refresh and load-more indicators; responses from other
        // sources leave them running.
        if (response.getFrom() == DataFrom.Net) {
            if (userId == 0) {
                activity.momentListView.hideRefreshIconDelayed();
            }

            activity.momentListView.loadMoreComplete();
        }

        int resultCode = response.getResultCode(UserDraftRequest.class);
        UserDraftRsp rsp = (UserDraftRsp) response.getResult(UserDraftRequest.class);
        // nextBeginId changes only when drafts arrive, so an empty or failed page keeps the
        // previous value.
        if (resultCode > -1 && rsp != null && rsp.vDraft != null && rsp.vDraft.size() > 0) {
            activity.nextBeginId = rsp.lNextBeginId;
            if (userId == 0) {
                activity.momentAdapter.setDrafts(rsp.vDraft, true);
            } else {
                activity.momentAdapter.setDrafts(rsp.vDraft, false);
            }
        }

        // The sign-in part is read only when a sign-in request was sent. Its state is applied from
        // any source, but the button itself becomes visible only on a network response.
        if (signInRequest != null) {
            int signResultCode = response.getResultCode(SignInStateRequest.class);
            SignInStateRsp signInStateRsp = (SignInStateRsp) response.getResult(SignInStateRequest.class);
            if (signResultCode > -1 && signInStateRsp != null) {
                activity.updateSignButton(signInStateRsp.iState);
            }

            if (response.getFrom() == DataFrom.Net) {
                activity.signInButton.setVisibility(View.VISIBLE);
            }
        }

        int infoResultCode = response.getResultCode(UserInfoRequest.class);
        UserInfoRsp rsp_UserInfo = (UserInfoRsp) response.getResult(UserInfoRequest.class);
        // The stored mUserBase is also what PhotoWallCallback checks before showing the default
        // photo tip.
        if (infoResultCode > -1 && rsp_UserInfo != null && rsp_UserInfo.tProfile != null && rsp_UserInfo.tProfile.tBase != null) {
            activity.mUserBase = rsp_UserInfo.tProfile.tBase;
            activity.saveUserBase(activity.mUserBase);
            activity.showUserInfo(activity.mUserBase);
        }
        // Based on the adapter's whole contents rather than this page alone. The empty view and
        // post button appear only when no drafts are held at all, and the button only on the
        // user's own profile.
        if (activity.momentAdapter.hasDrafts()) {
            activity.emptyView.setVisibility(View.GONE);
            activity.btnGoPostMoment.setVisibility(View.GONE);
            activity.btnGoPostMomentShadow.setVisibility(View.INVISIBLE);
        } else {
            activity.emptyView.setVisibility(View.VISIBLE);
            if (activity.isSelfProfile) {
                activity.btnGoPostMoment.setVisibility(View.VISIBLE);
                activity.btnGoPostMomentShadow.setVisibility(View.VISIBLE);
            }
        }
    }
}
