/*
 * Opens BiWebViewActivity with a URL and a title in its intent. It checks that the web view loaded
 * that exact URL with JavaScript enabled and that both the title and the "分享" label are visible. A
 * second test checks that an intent without "url" leaves the screen finishing once setup returns.
 */
package com.duowan.bi.account;

import android.content.Intent;

import com.duowan.bi.AppTestSupport;
import com.duowan.bi.BiWebViewActivity;
import com.duowan.bi.R;
import com.duowan.bi.view.BiWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Test
    public void webPageOpensUnderItsTitle() throws Exception {
        String url = AppTestSupport.server().fileUrl("about.html");
        AppTestSupport.launch();
        Intent intent = new Intent().putExtra("url", url).putExtra("title", "活动");
        BiWebViewActivity activity = Robolectric.buildActivity(BiWebViewActivity.class, intent).setup().get();
        BiWebView webView = (BiWebView) activity.findViewById(R.id.bi_web_view);
        // Robolectric renders no page; getLastLoadedUrl reports the argument of the last loadUrl
        // call, so this compares the URL the activity passed.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(AppTestSupport.visibleTexts(activity.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("活动", "分享")));
    }

    @Test
    public void withoutAnAddressTheScreenCloses() throws Exception {
        AppTestSupport.launch();
        ActivityController<BiWebViewActivity> controller = Robolectric.buildActivity(BiWebViewActivity.class, new Intent());
        // setup runs create, start and resume, so the screen must already have called finish
        // during those steps.
        assertTrue(controller.setup().get().isFinishing());
    }
}
