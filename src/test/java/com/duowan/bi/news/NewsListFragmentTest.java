package com.duowan.bi.news;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.duowan.bi.AppTestSupport;
import com.duowan.bi.BiMainActivity;
import com.duowan.bi.R;
import com.duowan.bi.custom.MessageTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsListFragmentTest {
    @Test
    public void newsTabPagesAndOpensADetailToShare() throws Exception {
        final Activity main = AppTestSupport.launch();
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
                return list.getCount() - list.getFooterViewsCount() == 12;
            }
        });
        MessageTestSupport.scrollToEnd(list);
        assertTrue(AppTestSupport.visibleTexts(list).contains("没有了"));

        list.getAdapter().getView(9, null, list).findViewById(R.id.item_layout_rl).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        assertTrue(shadowOf(detail.webView).getLastLoadedUrl().contains("/files/news_109.html"));
        assertEquals("109", detail.newsId);
        detail.findViewById(R.id.news_news_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertNotNull(share);
        assertTrue(share.isShowing());
    }

    /** The news tab's own list (other tabs use the same view id). */
    static ListView newsList(Activity main) {
        Fragment news = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(BiMainActivity.TAB_NEWS);
        return news == null || news.getView() == null ? null : (ListView) news.getView().findViewById(R.id.lv_bi_common);
    }
}
