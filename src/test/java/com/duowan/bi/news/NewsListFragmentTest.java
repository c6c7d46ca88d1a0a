/*
 * Drives the news tab end to end under Robolectric: it waits for the first page of the list,
 * scrolls to load the next page and the end marker, opens a row's detail, shares it, and follows
 * the comment link to a page served by the test server. AppTestSupport.waitFor polls each
 * condition because loading finishes after the clicks return. newsList looks the list up again
 * through the fragment tag on every call, since the tab's view may not exist yet. The steps depend
 * on each other: the detail intent exists only after the row click, and the title the web view
 * reports is later checked on the comment page.
 */
package com.duowan.bi.news;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.ListView;

import com.duowan.bi.AppTestSupport;
import com.duowan.bi.BiWebViewActivity;
import com.duowan.bi.BiMainActivity;
import com.duowan.bi.R;
import com.duowan.bi.account.AccountTestSupport;
import com.duowan.bi.custom.MessageTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsListFragmentTest {
    @Test
    public void newsTabPagesAndOpensADetailToShareAndComment() throws Exception {
        // Runs before launch, so the sharing apps are already installed when the app starts and
        // when the share step runs later.
        AccountTestSupport.installQQAndWeChat();
        final Activity main = AppTestSupport.launch();
        // Switching to the news tab creates the fragment tagged TAB_NEWS; until it has a view,
        // newsList returns null, which the wait below tolerates.
        main.findViewById(R.id.main_tab_news).performClick();
        AppTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                ListView list = newsList(main);
                // The first page has 8; the list may already be asking for the next one.
                return list != null && list.getCount() - list.getFooterViewsCount() >= 8;
            }
        });
        final ListView list = newsList(main);
        MessageTestSupport.scrollToEnd(list);
        AppTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Footer rows, such as the loading or end marker, are left out, so 12 counts only
                // item rows; this is 8 more than the 8 from the first page.
                return list.getCount() - list.getFooterViewsCount() == 12;
            }
        });
        // Scrolling to the end once the last page is in brings the footer's end text into view for
        // the check that follows.
        MessageTestSupport.scrollToEnd(list);
        assertTrue(AppTestSupport.visibleTexts(list).contains("没有了"));

        // The adapter builds row 9 even though it is not on screen; the click only records the
        // started intent, which is read on the next line.
        list.getAdapter().getView(9, null, list).findViewById(R.id.item_layout_rl).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric records the intent but does not start it, so the detail activity is built
        // from that intent and taken through setup.
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        // The news id 109 must appear both in the loaded file path and in the activity's newsId
        // field.
        assertTrue(shadowOf(detail.webView).getLastLoadedUrl().contains("/files/news_109.html"));
        assertEquals("109", detail.newsId);
        // the page has loaded and told its title, as a device's web view does
        shadowOf(detail.webView).getWebChromeClient().onReceivedTitle(detail.webView, "老梗新做：经典表情回顾");
        detail.findViewById(R.id.news_news_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertNotNull(share);
        assertTrue(share.isShowing());
        ((ViewGroup) share.findViewById(R.id.normal_material_share_qq)).getChildAt(0).performClick();
        // The share result arrives asynchronously, so success is judged by the toast, which is
        // polled until it appears.
        AppTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "QQ分享成功".equals(MessageTestSupport.latestToast());
            }
        });

        // the comment page is the one the server setting's server serves for the news
        detail.findViewById(R.id.news_comment_text).performClick();
        // Tapping the comment text starts a web view activity whose url extra must point at the
        // test server's index.php.
        Intent comments = shadowOf(detail).getNextStartedActivity();
        assertEquals(BiWebViewActivity.class.getName(), comments.getComponent().getClassName());
        String url = comments.getStringExtra("url");
        assertTrue(url, url.startsWith("http://" + AppTestSupport.server().address() + "/index.php?"));
        // The \A delimiter makes next() return the whole response body as one token, so the
        // contains check sees the full page.
        Scanner page = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A");
        assertTrue(page.next().contains("<h3>老梗新做：经典表情回顾</h3>"));
    }

    /** The news tab's own list (other tabs use the same view id). */
    static ListView newsList(Activity main) {
        // Returns null while the fragment or its view is missing, so waits can call this before
        // the tab has been built.
        Fragment news = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(BiMainActivity.TAB_NEWS);
        return news == null || news.getView() == null ? null : (ListView) news.getView().findViewById(R.id.lv_bi_common);
    }
}
