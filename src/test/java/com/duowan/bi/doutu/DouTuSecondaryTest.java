package com.duowan.bi.doutu;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.duowan.bi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DouTuSecondaryTest {
    /** Job 2: a hot set opens its images with its tags; pages on scroll; a tag filters. */
    @Test
    public void setOpensWithTagsPagesAndFilters() throws Exception {
        Activity main = DouTuTestSupport.openTab();
        DouTuTestSupport.waitForText(DouTuTestSupport.root(main), "熊猫头");
        DouTuTestSupport.click(DouTuTestSupport.root(main), "熊猫头");
        Activity set = DouTuTestSupport.next(main);
        View root = DouTuTestSupport.root(set);
        DouTuTestSupport.waitForText(root, "生气");
        assertTrue(DouTuTestSupport.shows(root, "全部") && DouTuTestSupport.shows(root, "开心"));
        final ListView list = (ListView) set.findViewById(R.id.content_lv);
        DouTuTestSupport.scrollToEnd(list, "没有了");
        assertEquals(2, DouTuTestSupport.rows(list)); // five panda images: 3 + 2

        DouTuTestSupport.click(root, "生气");
        DouTuTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return DouTuTestSupport.rows(list) == 1 && list.getAdapter().getCount() > 0;
            }
        });
        assertTrue(set.findViewById(R.id.image_type_ll) != null);
    }
}
