package com.duowan.bi;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.bi.square.UserMomentListActivity;
import com.duowan.bi.wup.ZB.Draft;
import com.duowan.bi.wup.ZB.UserProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;

import stubserver.SquareApis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BiMainActivityTest {
    @Test
    public void launcherOpensTheMainWindowWithItsTabs() throws Exception {
        Activity activity = AppTestSupport.launch();
        assertTrue(activity instanceof BiMainActivity);
        List<String> texts = AppTestSupport.visibleTexts(activity.getWindow().getDecorView());
        assertTrue(texts.containsAll(java.util.Arrays.asList("素材", "斗图", "广场", "资讯")));
        assertTrue(activity.findViewById(R.id.main_tab_tool).isSelected());
    }

    @Test
    public void anotherScreenCanAskForATabByName() throws Exception {
        BiMainActivity activity = (BiMainActivity) AppTestSupport.launch();
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.duowan.bi.draft.TextHolder(BiMainActivity.TAB_POST));
        assertTrue(activity.findViewById(R.id.main_tab_post).isSelected());
        assertEquals(false, activity.findViewById(R.id.main_tab_tool).isSelected());
    }

    /** The title of the square's page shown, null while the square is not shown or has no pages. */
    static CharSequence squarePage(Activity main) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.square_view_pager);
        return pager == null || !pager.isShown() || pager.getAdapter().getCount() == 0 ? null
                : pager.getAdapter().getPageTitle(pager.getCurrentItem());
    }

    /**
     * The topic tag of a post on one's own page (opened from the DouTu tab) brings the main window
     * of the task forward on the square's page of that topic.
     */
    @Test
    public void aPostsTopicTagOpensItsPageOfTheSquare() throws Exception {
        final BiMainActivity main = (BiMainActivity) AppTestSupport.launch();
        UserProfile me = AppTestSupport.login(main, "main_topic");
        Draft sent = new Draft();
        sent.sContent = "投到投稿";
        SquareApis.of(AppTestSupport.server()).post(me.tId.lUid, sent); // a post without a topic goes to 投稿
        main.findViewById(R.id.main_tab_post).performClick();
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return squarePage(main) != null; // the square has its pages
            }
        });
        main.findViewById(R.id.main_tab_doutu).performClick();
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.getSupportFragmentManager().findFragmentByTag(BiMainActivity.TAB_DOUTU).isVisible();
            }
        });
        main.getSupportFragmentManager().findFragmentByTag(BiMainActivity.TAB_DOUTU).getView().findViewById(R.id.iv_me).performClick();
        final Activity own = Robolectric.buildActivity(UserMomentListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        final ListView posts = (ListView) own.findViewById(R.id.user_moment_listview);
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                posts.setSelection(posts.getCount() - 1);
                return AppTestSupport.visibleTexts(posts).contains("投到投稿");
            }
        });
        TextView topic = (TextView) own.findViewById(R.id.tv_bar_topic_text);
        assertEquals("投稿", topic.getText().toString());
        topic.performClick();

        Intent intent = shadowOf(own).getNextStartedActivity();
        assertEquals(BiMainActivity.class.getName(), intent.getComponent().getClassName());
        // The system hands the intent to the main window already there (its launch mode), not to a new one.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, main.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode);
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.findViewById(R.id.main_tab_post).isSelected() && "投稿".equals(squarePage(main));
            }
        });
    }
}
