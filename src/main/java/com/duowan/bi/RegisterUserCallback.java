/*
 * Handles the server's answer to RegisterUserRequest. It checks that the login screen is still
 * open, that the result code is not negative, that there is an answer and that its profile was
 * saved. Any failure ends the attempt through loginFailed. On success it sends a network-only
 * LoginRequest, and LoginCallback finishes the login.
 */
package com.duowan.bi;

import com.duowan.bi.account.UserSession;
import com.duowan.bi.request2.LoginRequest;
import com.duowan.bi.request2.RegisterUserRequest;
import com.duowan.bi.wup.ZB.RegisterUserRsp;
import com.ixtebex.lang.wup.CachePolicy;
import com.ixtebex.lang.wup.ResponseCallback;
import com.ixtebex.lang.wup.WupResponse;

/**
 * The server's account for the QQ login: kept in UserSession, then the login is reported.
 */
class RegisterUserCallback implements ResponseCallback {
    final LoginActivity activity;

    RegisterUserCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(WupResponse response) {
        // On a closed screen nothing is saved or reported.
        if (activity.isActivityInvalid()) {
            return;
        }
        RegisterUserRsp rsp = (RegisterUserRsp) response.getResult(RegisterUserRequest.class);
        // Short-circuiting means saveProfile runs only for a non-negative code and a non-null
        // answer, and a false return from it counts as a failure.
        if (response.getResultCode(RegisterUserRequest.class) < 0 || rsp == null
                || !UserSession.saveProfile(rsp.tProfile)) {
            activity.loginFailed("登录失败，请重试");
            return;
        }
        activity.fetchData(new LoginCallback(activity), CachePolicy.ONLY_NET, new LoginRequest());
    }
}
