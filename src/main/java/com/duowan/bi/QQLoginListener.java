package com.duowan.bi;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ's answer to a login: with an openid and a token the app registers the account; anything else
 * ends the attempt with a message.
 */
class QQLoginListener implements IUiListener {
    final LoginActivity activity;

    QQLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object response) {
        JSONObject json = response instanceof JSONObject ? (JSONObject) response : null;
        // optString gives an empty string for a missing key, so a missing or empty openid or token
        // fails the login.
        String openId = json == null ? "" : json.optString("openid");
        String accessToken = json == null ? "" : json.optString("access_token");
        if (openId.length() == 0 || accessToken.length() == 0) {
            activity.loginFailed("QQ登录失败");
            return;
        }
        // json is non-null here, since both values were read from it; QQ's whole answer goes to
        // the server.
        activity.registerUser(openId, accessToken, json.toString());
    }

    @Override
    public void onError(UiError error) {
        activity.loginFailed("QQ登录失败");
    }

    @Override
    public void onCancel() {
        activity.loginFailed("QQ登录取消了");
    }
}
