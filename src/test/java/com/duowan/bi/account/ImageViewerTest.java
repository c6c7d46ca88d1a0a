/*
 * Drives the image viewer screen with four stub-server file URLs, one of them empty, and a start
 * index of 1. It checks that the pager holds only the three non-empty pictures and opens on the
 * requested page. It also checks that each page's fragment carries the matching URL as its "path"
 * argument, and that the back button finishes the screen.
 */
package com.duowan.bi.account;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.duowan.bi.AppTestSupport;
import com.duowan.bi.R;
import com.duowan.bi.common.ImageViewerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ImageViewerTest {

    @Test
    public void imageListOpensAtItsIndexAndPagesThrough() throws Exception {
        stubserver.StubServer server = AppTestSupport.server();
        ArrayList<String> files = new ArrayList<String>(Arrays.asList(server.fileUrl("banner1.png"), "",
                server.fileUrl("banner2.png"), server.fileUrl("cate1.png")));
        AppTestSupport.launch();
        Intent intent = new Intent().putExtra("files", files).putExtra("index", 1);
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.vp_image_viewer);
        // The empty entry is left out, so index 1 is the second picture.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        // Pages 0, 1 and 2 hold list entries 0, 2 and 3, because the empty entry at position 1 was
        // dropped, so page 2 must carry files.get(3).
        assertEquals(files.get(3), pageArgument(pager));
        pager.setCurrentItem(0);
        assertEquals(files.get(0), pageArgument(pager));

        viewer.findViewById(R.id.back_iv).performClick();
        assertEquals(true, viewer.isFinishing());
    }

    /**
     * Asks the adapter for the fragment at the pager's current position and returns its "path"
     * argument, which is the URL that page was built for.
     */
    static String pageArgument(ViewPager pager) {
        ImageViewerActivity.ImagePagerAdapter adapter = (ImageViewerActivity.ImagePagerAdapter) pager.getAdapter();
        return adapter.getItem(pager.getCurrentItem()).getArguments().getString("path");
    }
}
