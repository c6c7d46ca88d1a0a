package com.duowan.bi.doutu;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.duowan.bi.AppTestSupport;
import com.duowan.bi.BiMainActivity;
import com.duowan.bi.R;
import com.duowan.bi.entity.DouTuHotImg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DouTuMainTest {
    /** Job 1: hot sets and images, paged to the end; a refresh that fails offers a retry that works. */
    @Test
    public void hotSetsAndImagesPageRefreshAndRetry() throws Exception {
        final Activity main = DouTuTestSupport.openTab();
        final View root = DouTuTestSupport.root(main);
        DouTuTestSupport.waitForText(root, "热门表情");
        final ListView list = (ListView) main.findViewById(R.id.doutu_img_cell_list);
        DouTuTestSupport.scrollToEnd(list, "没有了");
        assertTrue(AppTestSupport.visibleTexts(root).containsAll(java.util.Arrays.asList("熊猫头", "猫咪", "动图")));
        assertEquals(3, DouTuTestSupport.rows(list));

        DouTuTestSupport.serverFails(true);
        try {
            main.findViewById(R.id.main_tab_doutu).performClick(); // the tab again: back to the top, refreshed
            DouTuTestSupport.scrollToEnd(list, "加载失败，点击重试");
        } finally {
            DouTuTestSupport.serverFails(false);
        }
        DouTuTestSupport.click(root, "加载失败，点击重试");
        DouTuTestSupport.scrollToEnd(list, "没有了");
        assertEquals(3, DouTuTestSupport.rows(list));
    }

    /** On a later start page 1 comes from the cache, then from the network: every hot image shows once. */
    @Test
    public void aLaterStartShowsEveryHotImageOnce() throws Exception {
        DouTuTestSupport.scrollToEnd(DouTuTestSupport.hotList(DouTuTestSupport.openTab()), "没有了");
        Activity main = DouTuTestSupport.openTab();
        DouTuTestSupport.scrollToEnd(DouTuTestSupport.hotList(main), "没有了");
        List<Integer> ids = new ArrayList<Integer>();
        for (DouTuHotImg img : ((DouTuMainFragment) ((BiMainActivity) main).getSupportFragmentManager()
                .findFragmentByTag(BiMainActivity.TAB_DOUTU)).adapter.items) {
            ids.add(img.id);
        }
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 9, 10), ids);
    }
}
