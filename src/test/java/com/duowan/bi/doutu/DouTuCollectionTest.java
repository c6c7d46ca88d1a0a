package com.duowan.bi.doutu;

import android.app.Activity;
import android.widget.ListView;

import com.duowan.bi.R;
import com.duowan.bi.utils.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DouTuCollectionTest {
    /**
     * A previewed image is added to the user's images once the storage permission it asks
     * for is granted, and they list it; the categories screen shows them all.
     */
    @Test
    public void previewAddsToMyImagesAndCategoriesShow() throws Exception {
        final Activity main = DouTuTestSupport.openTab();
        DouTuTestSupport.waitForText(DouTuTestSupport.root(main), "热门表情");
        // Adds one picture (type 1). openMine below waits for exactly as many listed images as
        // were collected.
        DouTuTestSupport.collect(main, 1);
        DouTuTestSupport.openMine(main, 1);

        DouTuTestSupport.click(DouTuTestSupport.root(main), "全部分类");
        Activity sorts = DouTuTestSupport.next(main);
        DouTuTestSupport.waitForText(DouTuTestSupport.root(sorts), "表情包");
        assertTrue(DouTuTestSupport.shows(DouTuTestSupport.root(sorts), "动图"));
        assertEquals(true, DouTuTestSupport.shows(DouTuTestSupport.root(sorts), "猫咪"));
    }

    /** 全选 then 删除 in 我的表情: the files go and so do the images listed. */
    @Test
    public void deletingAllMyImagesEmptiesTheList() throws Exception {
        Activity main = DouTuTestSupport.openTab();
        DouTuTestSupport.collect(main, 1);
        UserDouTuActivity mine = DouTuTestSupport.openMine(main, 1);
        mine.editButton.performClick();
        DouTuTestSupport.click(DouTuTestSupport.root(mine), "全选");
        // This label carries the count of selected images, so it changes with the number collected
        // above.
        DouTuTestSupport.click(DouTuTestSupport.root(mine), "删除(1)");
        // Runs the delete's posted work on the main looper before the files and rows are checked.
        DouTuTestSupport.step();
        // The cache directory must still exist after the delete. File.listFiles() returns null for
        // a missing directory, which would throw here instead of failing the assertion.
        assertEquals(0, CommonUtils.getCacheDir(CommonUtils.CacheFileType.DOUTU).listFiles().length);
        assertEquals(0, DouTuTestSupport.rows(mine.<ListView>findView(R.id.content_lv)));
        assertTrue(DouTuTestSupport.shows(DouTuTestSupport.root(mine), "还没有表情，去预览里收藏吧"));
    }
}
