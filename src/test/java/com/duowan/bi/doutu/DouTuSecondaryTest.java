package com.duowan.bi.doutu;

import android.app.Activity;
import android.view.View;

import com.duowan.bi.entity.DouTuHotImg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DouTuSecondaryTest {
    /** The panda set opened from the DouTu tab, once its tags show. */
    static DouTuSecondaryActivity openPandaSet() throws Exception {
        Activity main = DouTuTestSupport.openTab();
        DouTuTestSupport.waitForText(DouTuTestSupport.root(main), "熊猫头");
        DouTuTestSupport.click(DouTuTestSupport.root(main), "熊猫头");
        DouTuSecondaryActivity set = (DouTuSecondaryActivity) DouTuTestSupport.next(main);
        // Tags load after the screen opens. 生气 is waited for because the tests tap it.
        DouTuTestSupport.waitForText(DouTuTestSupport.root(set), "生气");
        return set;
    }

    /** The titles of the images the set lists, once its footer says there are no more. */
    static List<String> titlesWhenAllShown(DouTuSecondaryActivity set) throws Exception {
        // Titles are read only once the footer says there are no more, so every page is in the
        // adapter.
        DouTuTestSupport.scrollToEnd(set.contentListView, "没有了");
        List<String> titles = new ArrayList<String>();
        for (DouTuHotImg img : set.adapter.items) {
            titles.add(img.title);
        }
        return titles;
    }

    /** A hot set opens its images with its tags; pages on scroll; a tag filters. */
    @Test
    public void setOpensWithTagsPagesAndFilters() throws Exception {
        DouTuSecondaryActivity set = openPandaSet();
        View root = DouTuTestSupport.root(set);
        assertTrue(DouTuTestSupport.shows(root, "全部") && DouTuTestSupport.shows(root, "开心"));
        assertEquals(Arrays.asList("熊猫头开心", "熊猫头生气", "熊猫头无语", "熊猫头加油", "熊猫头再见"), titlesWhenAllShown(set));
        assertEquals(2, DouTuTestSupport.rows(set.contentListView)); // three to a row

        // A tag replaces the listed images and pages from its own start.
        DouTuTestSupport.click(root, "生气");
        assertEquals(Arrays.asList("熊猫头生气", "熊猫头再见"), titlesWhenAllShown(set));
    }

    /** A tag whose images fail to load offers a retry in the footer; the retry shows that tag's images. */
    @Test
    public void aTagThatFailedToLoadIsRetried() throws Exception {
        DouTuSecondaryActivity set = openPandaSet();
        // All pages of 全部 are loaded first, so the failure hits the tag's own load.
        titlesWhenAllShown(set);
        // Put back in finally, so a failed wait doesn't leave the server failing.
        DouTuTestSupport.serverFails(true);
        try {
            DouTuTestSupport.click(DouTuTestSupport.root(set), "生气");
            DouTuTestSupport.waitForText(DouTuTestSupport.root(set), "加载失败，点击重试");
        } finally {
            DouTuTestSupport.serverFails(false);
        }
        DouTuTestSupport.click(DouTuTestSupport.root(set), "加载失败，点击重试");
        // The retry loads the tag's images, not those of 全部.
        assertEquals(Arrays.asList("熊猫头生气", "熊猫头再见"), titlesWhenAllShown(set));
    }
}
