/*
 * Tests the about screen's share button through the app. With QQ and WeChat installed, it checks
 * the title and version texts, then shares to each and waits for the success toasts. With the stub
 * server failing, it checks that the button gives a network toast and no dialog, and that sharing
 * works once the server answers again.
 */
package com.duowan.bi.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.duowan.bi.AboutUsActivity;
import com.duowan.bi.AppTestSupport;
import com.duowan.bi.R;
import com.duowan.bi.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

    @Test
    public void aboutScreenSharesTheAppsPageToQQAndWeChat() throws Exception {
        // The share buttons look for these packages, so they must be installed before the screens
        // are made.
        AccountTestSupport.installQQAndWeChat();
        Activity main = AppTestSupport.launch();
        main.startActivity(new Intent(main, AboutUsActivity.class));
        final AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        List<String> texts = AppTestSupport.visibleTexts(about.getWindow().getDecorView());
        assertTrue(texts.contains("关于我们"));
        assertTrue(texts.contains("版本 " + about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName));

        // The share info comes from the server later, so the click is repeated on each looper pass
        // until a dialog shows.
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                about.findViewById(R.id.about_share_btn).performClick();
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        clickShare(ShadowDialog.getLatestDialog(), R.id.normal_material_share_qq);
        waitForToast("QQ分享成功");

        about.findViewById(R.id.about_share_btn).performClick();
        clickShare(ShadowDialog.getLatestDialog(), R.id.normal_material_share_wx);
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        waitForToast("微信分享成功");
    }

    @Test
    public void withoutTheServersShareInfoNothingIsSharedAndItIsAskedAgain() throws Exception {
        stubserver.StubServer server = AppTestSupport.server();
        AppTestSupport.launch();
        // Set after launch, so only the about screen's request fails, not the app's start.
        server.failing = true;
        try {
            AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
            about.findViewById(R.id.about_share_btn).performClick();
            waitForToast("网络不给力~");
            // Without share info, no dialog was ever created.
            assertEquals(null, ShadowDialog.getLatestDialog());
            server.failing = false;
            final AboutUsActivity page = about;
            // Each press asks the server again, so clicking until a dialog appears shows the retry
            // once the server recovers.
            AppTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    page.findViewById(R.id.about_share_btn).performClick();
                    return ShadowDialog.getLatestDialog() != null;
                }
            });
        } finally {
            // The server is shared by later tests, so it is restored even if an assertion fails.
            server.failing = false;
        }
    }

    /**
     * The click goes to the first child of the share entry's container.
     */
    static void clickShare(Dialog dialog, int shareViewId) {
        ((ViewGroup) dialog.findViewById(shareViewId)).getChildAt(0).performClick();
    }

    /**
     * Compares against the last toast's text, in either the app's own toast layout or a plain
     * toast.
     */
    static void waitForToast(final String text) throws Exception {
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(AccountTestSupport.latestToast());
            }
        });
    }
}
