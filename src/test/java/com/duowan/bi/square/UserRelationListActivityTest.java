package com.duowan.bi.square;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.duowan.bi.AppTestSupport;
import com.duowan.bi.R;
import com.duowan.bi.request2.ModRelationRequest;
import com.duowan.bi.utils.UrlNavigator;
import com.duowan.bi.wup.ZB.RelationItem;
import com.duowan.biger.BiBaseListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
        UserScreens.click(page, R.id.fans_num_layout);
        final UserRelationListActivity fans = UserScreens.next(page);
        final BiBaseListView list = (BiBaseListView) fans.findViewById(R.id.blv_relation_list);
        // Paged to its end, the list holds as many fans as the title counts: both come from the
        // server's answers, whichever the page and the list showed first.
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                int rows = SquareTests.drafts(list); // the list's rows, without header and footer
                list.setSelection(list.getCount() - 1);
                return rows > 20 && fans.getTitle().toString().endsWith("（" + rows + "）");
            }
        });
        assertEquals("表情包收藏家", ((com.duowan.bi.wup.ZB.RelationItem) list.getAdapter().getItem(0)).tUserProfile.tBase.sNickname);
        // A row whose item has no user profile is shown, and its taps open and send nothing.
        fans.adapter.setItems(new ArrayList<RelationItem>(Collections.singletonList(new RelationItem())), true);
        View row = fans.adapter.getView(0, null, list);
        row.performClick();
        row.findViewById(R.id.tv_relation_type).performClick();
        assertNull(shadowOf(fans).getNextStartedActivity());
    }

    /** An unfollow on one's own follow list: the title and, back, the own page show the server's count. */
    @Test
    public void unfollowOnTheOwnFollowListCountsOnTheOwnPage() throws Exception {
        AppTestSupport.login(Robolectric.buildActivity(Activity.class).setup().get(), "rel_user");
        UserScreens.send(new ModRelationRequest(1, 1001, 1));
        UserScreens.send(new ModRelationRequest(1, 1002, 1));
        final UserMomentListActivity page = UserScreens.ownPage("rel_user");
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "2".equals(((TextView) page.findViewById(R.id.follow_num)).getText().toString());
            }
        });
        UserScreens.click(page, R.id.follow_num_layout);
        Intent open = shadowOf(page).peekNextStartedActivity();
        final UserRelationListActivity follows = UserScreens.next(page);
        BiBaseListView list = (BiBaseListView) follows.findViewById(R.id.blv_relation_list);
        UserScreens.waitForRows(list, 2);
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_relation_type).performClick();
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return follows.getTitle().toString().endsWith("（1）");
            }
        });
        follows.onBackPressed();
        shadowOf(page).receiveResult(open, shadowOf(follows).getResultCode(), shadowOf(follows).getResultIntent());
        assertEquals("1", ((TextView) page.findViewById(R.id.follow_num)).getText().toString());
    }

    static int fanCount(UserMomentListActivity page) {
        String text = ((TextView) page.findViewById(R.id.fans_num)).getText().toString();
        return text.matches("\\d+") ? Integer.parseInt(text) : 0;
    }
}
