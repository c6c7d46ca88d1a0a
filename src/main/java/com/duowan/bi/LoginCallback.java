package com.duowan.bi;

import com.duowan.bi.account.UserSession;
import com.duowan.bi.request2.LoginRequest;
import com.duowan.bi.wup.ZB.LoginRsp;
import com.ixtebex.lang.wup.ResponseCallback;
import com.ixtebex.lang.wup.WupResponse;

/**
 * The reported login: a newer profile from the server replaces the kept one. The user is signed
 * in already, so a failed report only leaves the profile as it was.
 */
class LoginCallback implements ResponseCallback {
    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(WupResponse response) {
        LoginRsp rsp = (LoginRsp) response.getResult(LoginRequest.class);
        // The profile is saved even when the screen is gone, since the user is already signed in.
        if (rsp != null && rsp.tProfile != null) {
            UserSession.saveProfile(rsp.tProfile);
        }
        // The screen is finished only while it is still open.
        if (!activity.isActivityInvalid()) {
            activity.loginDone();
        }
    }
}
