package com.duowan.bi;

import android.content.Intent;
import android.view.View;

import com.duowan.bi.draft.EmptyTag;
import com.duowan.bi.draft.LoginStateHolder;
import com.duowan.bi.request2.RegisterUserRequest;
import com.duowan.bi.utils.AccountManager;
import com.duowan.bi.view.ToastHelper;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.ixtebex.lang.wup.CachePolicy;

import org.greenrobot.eventbus.EventBus;

/**
 * Sign in with QQ: QQ answers with the account's openid and token, the app registers them with its
 * server (RegisterUser), keeps the profile it gets in UserSession and reports the login (Login).
 */
public class LoginActivity extends BiBaseActivity {
    View qqLoginButton;
    /**
     * The same listener goes to the login and to onActivityResultData, so QQ's answer reaches it.
     */
    final IUiListener qqLoginListener = new QQLoginListener(this);

    @Override
    public boolean initLayout() {
        setContentView(R.layout.bi_login_activity);
        setActionBarTitle("登录");
        qqLoginButton = findView(R.id.qq_login_btn);
        return true;
    }

    @Override
    public void initListeners() {
        qqLoginButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == qqLoginButton) {
            // The loading overlay stays up until loginFailed or loginDone.
            showLoading("登录中...");
            AccountManager.getTencent(this).login(this, "all", qqLoginListener);
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ answers the login through this screen's result; this hands it to the listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener);
    }

    /** QQ said yes: the app's own account comes from its server. */
    final void registerUser(String openId, String accessToken, String qqJson) {
        fetchData(new RegisterUserCallback(this), CachePolicy.ONLY_NET, new RegisterUserRequest(accessToken, openId, qqJson));
    }

    final void loginFailed(String message) {
        dismissLoading();
        ToastHelper.showError(message);
    }

    final void loginDone() {
        dismissLoading();
        ToastHelper.showSuccess("登录成功");
        // Screens already open (a user's page) learn of the login and redraw for it; the screens
        // that wait on a sign-in (a locked material's login dialog, lists that reload) go on.
        EventBus.getDefault().post(new LoginStateHolder());
        EventBus.getDefault().post(new EmptyTag());
        // The screen that opened the login sees RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }
}
