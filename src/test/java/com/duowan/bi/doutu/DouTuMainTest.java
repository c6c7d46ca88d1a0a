package com.duowan.bi.doutu;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.duowan.bi.AppTestSupport;
import com.duowan.bi.BiMainActivity;
import com.duowan.bi.R;
import com.duowan.bi.entity.DouTuHotImg;
import com.ixtebex.lang.wup.WupClient;
import com.squareup.okhttp.Dispatcher;
import com.squareup.okhttp.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DouTuMainTest {
    /** Hot sets and images, paged to the end; a refresh that fails offers a retry that works. */
    @Test
    public void hotSetsAndImagesPageRefreshAndRetry() throws Exception {
        final Activity main = DouTuTestSupport.openTab();
        final View root = DouTuTestSupport.root(main);
        DouTuTestSupport.waitForText(root, "热门表情");
        final ListView list = (ListView) main.findViewById(R.id.doutu_img_cell_list);
        DouTuTestSupport.scrollToEnd(list, "没有了");
        assertTrue(AppTestSupport.visibleTexts(root).containsAll(java.util.Arrays.asList("熊猫头", "猫咪", "动图")));
        assertEquals(3, DouTuTestSupport.rows(list));

        // Put back in finally, so a failed wait doesn't leave the server failing for later tests.
        DouTuTestSupport.serverFails(true);
        try {
            main.findViewById(R.id.main_tab_doutu).performClick(); // the tab again: back to the top, refreshed
            DouTuTestSupport.scrollToEnd(list, "加载失败，点击重试");
        } finally {
            DouTuTestSupport.serverFails(false);
        }
        DouTuTestSupport.click(root, "加载失败，点击重试");
        DouTuTestSupport.scrollToEnd(list, "没有了");
        // The retry must bring back the same three rows, with no rows added twice.
        assertEquals(3, DouTuTestSupport.rows(list));
    }

    /**
     * On a later start page 1 comes from the cache, then from the network, and more is asked for
     * after every task of the main thread, from the cached page on: every hot image shows once.
     * Requests run one at a time, so page 1's network answer comes before any page 2.
     */
    @Test
    public void aLaterStartShowsEveryHotImageOnce() throws Exception {
        // A first open fills the cache, so the launch below gets page 1 from it.
        DouTuTestSupport.hotList(DouTuTestSupport.openTab());
        OkHttpClient client = WupClient.getClient();
        Dispatcher dispatcher = client.getDispatcher();
        // One thread runs every request in turn. An empty task submitted and awaited returns only
        // after all earlier requests have finished.
        ExecutorService requests = Executors.newSingleThreadExecutor();
        client.setDispatcher(new Dispatcher(requests));
        try {
            BiMainActivity main = (BiMainActivity) AppTestSupport.launch();
            main.findViewById(R.id.main_tab_doutu).performClick();
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            DouTuMainFragment tab = null;
            // Bounded so a looper that never goes idle can't hang the test.
            for (int i = 0; i < 10000; i++) {
                requests.submit(new Runnable() {
                    @Override
                    public void run() {
                    }
                }).get();
                // Idle once all queued requests are done and their answers have run, so nothing
                // more is on the way.
                if (looper.isIdle()) {
                    break;
                }
                looper.runOneTask();
                tab = (DouTuMainFragment) main.getSupportFragmentManager().findFragmentByTag(BiMainActivity.TAB_DOUTU);
                // More is asked for after every main-thread task once items exist. This includes
                // while only the cached page 1 is shown.
                if (tab != null && tab.adapter != null && tab.adapter.getCount() > 0) {
                    new DouTuMainLoadMoreListener(tab).onLoadMore();
                }
            }
            DouTuTestSupport.scrollToEnd(DouTuTestSupport.hotList(main), "没有了");
            List<Integer> ids = new ArrayList<Integer>();
            for (DouTuHotImg img : tab.adapter.items) {
                ids.add(img.id);
            }
            // Each id appears once. Duplicates would mean the cached and network page 1 were both
            // kept.
            assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 9, 10), ids);
        } finally {
            // The client is shared by the whole process, so its dispatcher is put back for later
            // tests.
            client.setDispatcher(dispatcher);
            requests.shutdown();
        }
    }
}
