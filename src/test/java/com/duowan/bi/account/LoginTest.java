/*
 * Exercises the QQ login flow against the stub server. One test signs in, checks the nickname and
 * token the server returns, and signs out with UserSession.logout2. It then checks that signing in
 * again with the same account gives back the same uid while another account gets a different one.
 * The other two tests choose the QQ account through the Tencent.ACCOUNT_PROPERTY system property,
 * or clear it. They check that a failing server, or no account at all, leaves the user signed out
 * on an unfinished login screen with an error toast.
 */
package com.duowan.bi.account;

import android.app.Activity;
import android.content.Intent;

import com.duowan.bi.AppTestSupport;
import com.duowan.bi.LoginActivity;
import com.duowan.bi.R;
import com.duowan.bi.wup.ZB.UserProfile;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void signInWithQQKeepsTheServersAccountAndSignOutDropsIt() throws Exception {
        Activity main = AppTestSupport.launch();
        UserProfile profile = AppTestSupport.login(main, "qq_login_a");
        // Both values depend on the account that signed in: the nickname is "QQ用户" followed by the
        // uid, and the token is "token_" followed by the account name.
        assertEquals("QQ用户" + profile.tId.lUid, profile.tBase.sNickname);
        assertEquals("token_qq_login_a", profile.tId.sAccessToken);
        assertEquals("登录成功", AccountTestSupport.latestToast());

        UserSession.logout2(main);
        assertFalse(UserSession.isLogined());

        // The same QQ account signs in to the same account; another gets a new one.
        assertEquals(profile.tId.lUid, AppTestSupport.login(main, "qq_login_a").tId.lUid);
        UserSession.logout2(main);
        assertTrue(AppTestSupport.login(main, "qq_login_b").tId.lUid != profile.tId.lUid);
    }

    @Test
    public void whenTheServerFailsNoProfileIsKept() throws Exception {
        stubserver.StubServer server = AppTestSupport.server();
        AppTestSupport.launch();
        System.setProperty(Tencent.ACCOUNT_PROPERTY, "qq_login_c");
        // While failing is set the stub server refuses requests; the finally block clears it so
        // the failure cannot carry over into anything run after this test.
        server.failing = true;
        try {
            final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
            login.findViewById(R.id.qq_login_btn).performClick();
            // The login answer arrives asynchronously, so the test polls for the failure toast
            // rather than asserting right after the click.
            AppTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return "登录失败，请重试".equals(AccountTestSupport.latestToast());
                }
            });
            assertFalse(UserSession.isLogined());
            assertFalse(login.isFinishing());
        } finally {
            server.failing = false;
        }
    }

    @Test
    public void withoutAQQAccountSignInFailsAndStaysOnTheLoginScreen() throws Exception {
        AppTestSupport.launch();
        // With the property cleared there is no QQ account to sign in with, and the expected
        // outcome is the "QQ登录失败" toast instead of the server-failure message.
        System.clearProperty(Tencent.ACCOUNT_PROPERTY);
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent()).setup().get();
        login.findViewById(R.id.qq_login_btn).performClick();
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "QQ登录失败".equals(AccountTestSupport.latestToast());
            }
        });
        assertFalse(UserSession.isLogined());
        assertFalse(login.isFinishing());
    }
}
