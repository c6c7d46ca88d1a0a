/*
 * Checks the square tab of the main window. Its menu titles and banner text must be shown, and a
 * banner tap must open the detail of draft 1. The newest tab must load a first page of 10 drafts
 * and more once it is scrolled to the end. A post sent straight to the server must appear at the
 * top after a pull refresh. SquareTests supplies the tab opening, the row counting and the server
 * handle.
 */
package com.duowan.bi.square;

import com.duowan.bi.AppTestSupport;
import com.duowan.bi.BiMainActivity;
import com.duowan.bi.R;
import com.duowan.bi.wup.ZB.Draft;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SquareTabTest {
    @Test
    public void tabShowsMenusBannersAndPagedPostsThatRefresh() throws Exception {
        BiMainActivity main = (BiMainActivity) AppTestSupport.launch();
        final SquareFragment square = SquareTests.openSquare(main);
        List<String> texts = AppTestSupport.visibleTexts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("热门", "最新", "投稿", "本周精选：今天的表情包")));
        // The banner adapter builds the first banner's view with a null container. Clicking its
        // image must start DraftDetailActivity with draft_id 1; the 0 is only the default used
        // when the extra is missing.
        square.bannerAdapter.getView(null, 0).findViewById(R.id.banner_img_sdv).performClick();
        android.content.Intent opened = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(DraftDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getLongExtra("draft_id", 0));

        final SquareDraftListFragment newest = SquareTests.showTab(square, "最新");
        assertEquals(10, SquareTests.drafts(newest.listView));
        // Selecting the last position, which counts headers and footers, triggers load-more. The
        // wait passes once the draft count, without headers and footers, goes past 10.
        newest.listView.setSelection(newest.listView.getCount() - 1);
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return SquareTests.drafts(newest.listView) > 10;
            }
        });

        Draft sent = new Draft();
        sent.sContent = "刚发的帖";
        sent.vPic = new java.util.ArrayList<String>();
        // The new draft is stored on the server under user 1001 and only shows after the refresh
        // handler starts a reload. The first draft sits right after the header views, so its
        // position equals getHeaderViewsCount.
        SquareTests.square().post(1001, sent);
        new PullRefreshHandler(square).onRefreshBegin(square.refreshLayout);
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Object first = newest.listView.getItemAtPosition(newest.listView.getHeaderViewsCount());
                return first instanceof Draft && "刚发的帖".equals(((Draft) first).sContent);
            }
        });
    }
}
