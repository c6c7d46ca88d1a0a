package com.duowan.bi.square;

import android.app.Activity;

import com.duowan.bi.AppTestSupport;
import com.duowan.bi.R;
import com.duowan.bi.utils.UrlNavigator;
import com.duowan.biger.BiBaseListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserRelationListActivityTest {
    /** A user's page opens their fans: 20 a page, the rest on load-more, the total in the title. */
    @Test
    public void fansListPagesThroughTheServersFollowers() throws Exception {
        AppTestSupport.server();
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        UrlNavigator.openUserMomentList(main, 1002);
        UserMomentListActivity page = UserScreens.next(main);
        AppTestSupport.waitFor(new HasText(page, R.id.fans_num, "26"));
        UserScreens.click(page, R.id.fans_num_layout);
        UserRelationListActivity fans = UserScreens.next(page);
        BiBaseListView list = (BiBaseListView) fans.findViewById(R.id.blv_relation_list);
        UserScreens.waitForRows(list, 20);
        assertTrue(fans.getTitle().toString().endsWith("（26）"));
        list.setSelection(list.getCount() - 1);
        UserScreens.waitForRows(list, 26);
        assertEquals("表情包收藏家", ((com.duowan.bi.wup.ZB.RelationItem) list.getAdapter().getItem(0)).tUserProfile.tBase.sNickname);
    }
}
