package com.duowan.bi.doutu;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.duowan.bi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DouTuCollectionTest {
    /** Job 4: a previewed image is added to the user's images, which lists it; the categories screen shows them all. */
    @Test
    public void previewAddsToMyImagesAndCategoriesShow() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        final Activity main = DouTuTestSupport.openTab();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DouTuTestSupport.waitForText(DouTuTestSupport.root(main), "热门表情");
        final ListView list = (ListView) main.findViewById(R.id.doutu_img_cell_list);
        DouTuTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return DouTuTestSupport.rows(list) > 0;
            }
        });
        PopupWindow popup = DouTuTestSupport.tapImage(list, 1);
        assertTrue(popup.isShowing());
        DouTuTestSupport.click(popup.getContentView(), "收藏");
        DouTuTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "已添加到我的表情".equals(DouTuTestSupport.toast());
            }
        });
        popup.dismiss();

        DouTuTestSupport.click(DouTuTestSupport.root(main), "我的表情");
        Activity mine = DouTuTestSupport.next(main);
        final ListView mineList = (ListView) mine.findViewById(R.id.content_lv);
        DouTuTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return DouTuTestSupport.rows(mineList) == 1;
            }
        });

        DouTuTestSupport.click(DouTuTestSupport.root(main), "全部分类");
        Activity sorts = DouTuTestSupport.next(main);
        DouTuTestSupport.waitForText(DouTuTestSupport.root(sorts), "表情包");
        assertTrue(DouTuTestSupport.shows(DouTuTestSupport.root(sorts), "动图"));
        assertEquals(true, DouTuTestSupport.shows(DouTuTestSupport.root(sorts), "猫咪"));
    }
}
