package com.duowan.bi.square;

import android.app.Activity;
import android.widget.TextView;

import com.duowan.bi.AppTestSupport;
import com.duowan.bi.R;
import com.duowan.bi.utils.UrlNavigator;
import com.duowan.biger.BiBaseListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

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
        final UserMomentListActivity page = UserScreens.next(main);
        // 26 in the seed, one more for each follow that other tests have left.
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return fanCount(page) > 20;
            }
        });
        int total = fanCount(page);
        UserScreens.click(page, R.id.fans_num_layout);
        UserRelationListActivity fans = UserScreens.next(page);
        final BiBaseListView list = (BiBaseListView) fans.findViewById(R.id.blv_relation_list);
        // The first page; the list may already be asking for the next when it is seen.
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() >= 20;
            }
        });
        assertTrue(fans.getTitle().toString().endsWith("（" + total + "）"));
        list.setSelection(list.getCount() - 1);
        UserScreens.waitForRows(list, total);
        assertEquals("表情包收藏家", ((com.duowan.bi.wup.ZB.RelationItem) list.getAdapter().getItem(0)).tUserProfile.tBase.sNickname);
    }

    static int fanCount(UserMomentListActivity page) {
        String text = ((TextView) page.findViewById(R.id.fans_num)).getText().toString();
        return text.matches("\\d+") ? Integer.parseInt(text) : 0;
    }
}
