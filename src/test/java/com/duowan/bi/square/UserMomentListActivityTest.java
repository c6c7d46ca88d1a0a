package com.duowan.bi.square;

import android.app.Activity;

import com.duowan.bi.AppTestSupport;
import com.duowan.bi.R;
import com.duowan.bi.utils.UrlNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserMomentListActivityTest {
    /** Another user's page: profile, photo wall and posts; follow, then unfollow, as the server counts. */
    @Test
    public void otherUsersPageShowsProfileAndFollows() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppTestSupport.login(host, "moment_fan");
        UrlNavigator.openUserMomentList(host, 1002);
        UserMomentListActivity page = UserScreens.next(host);
        AppTestSupport.waitFor(new HasText(page, R.id.nickname_tv, "斗图王"));
        UserScreens.waitForRows(page.momentListView, 4);
        assertEquals(2, page.photoAdapter.getImageCount());
        // 26 in the seed, one more for each follow that other tests have left.
        int fans = UserRelationListActivityTest.fanCount(page);
        assertTrue(fans >= 26);
        UserScreens.click(page, R.id.btn_modify_relation);
        AppTestSupport.waitFor(new HasText(page, R.id.tv_relation_text, "已关注"));
        assertEquals(fans + 1, UserRelationListActivityTest.fanCount(page));
        UserScreens.click(page, R.id.btn_modify_relation);
        AppTestSupport.waitFor(new HasText(page, R.id.tv_relation_text, "关注"));
        assertEquals(fans, UserRelationListActivityTest.fanCount(page));
    }

    /**
     * Opened by the id of a user never loaded (so nothing cached) while the server can't answer,
     * the page's follow and fans counts open nothing.
     */
    @Test
    public void theCountsOpenNothingBeforeTheUserHasCome() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppTestSupport.server().failing = true;
        try {
            UrlNavigator.openUserMomentList(host, 1099);
            UserMomentListActivity page = UserScreens.next(host);
            UserScreens.click(page, R.id.follow_num_layout);
            UserScreens.click(page, R.id.fans_num_layout);
            assertNull(shadowOf(page).getNextStartedActivity());
        } finally {
            AppTestSupport.server().failing = false;
        }
    }
}
