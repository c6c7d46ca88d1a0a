package com.duowan.bi;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.duowan.bi.square.DraftDetailActivity;
import com.duowan.bi.utils.UrlNavigator;
import com.duowan.bi.wup.ZB.Draft;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.Callable;

import stubserver.SquareApis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test launches the app through AppTestSupport, which also serves the stub server the screens
 * load from.
 */
@RunWith(RobolectricTestRunner.class)
public class BiMainActivityTest {
    /**
     * The launcher activity is the main window, with its four tabs and the tool tab selected
     * first.
     */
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
        // The selection is checked right after the post with no waitFor, so the tab change must be
        // done by the time post returns.
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.duowan.bi.draft.TextHolder(BiMainActivity.TAB_POST));
        assertTrue(activity.findViewById(R.id.main_tab_post).isSelected());
        assertEquals(false, activity.findViewById(R.id.main_tab_tool).isSelected());
    }

    /** Recreated (a rotation) on the DouTu tab, the main window shows the first tab alone, not two tabs over each other. */
    @Test
    public void aRecreatedMainWindowShowsOneTab() throws Exception {
        // The activity is built directly here rather than through launch(), so the stub server is
        // brought up first.
        AppTestSupport.server();
        ActivityController<BiMainActivity> controller = Robolectric.buildActivity(BiMainActivity.class).setup();
        // Recreating from a tab other than the first is what could leave a restored fragment
        // showing under the new first tab.
        controller.get().findViewById(R.id.main_tab_doutu).performClick();
        BiMainActivity main = controller.recreate().get();
        int shown = 0;
        // Counts fragments that are both added and not hidden. A count above one means two tabs
        // are drawn over each other.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            shown += fragment.isAdded() && !fragment.isHidden() ? 1 : 0;
        }
        assertEquals(1, shown);
        assertTrue(main.findViewById(R.id.main_tab_tool).isSelected());
    }

    /** The title of the square's page shown, null while the square is not shown or has no pages. */
    static CharSequence squarePage(Activity main) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.square_view_pager);
        // Returns null when the pager is absent, not shown, or empty. Otherwise it returns the
        // title of the current item.
        return pager == null || !pager.isShown() || pager.getAdapter().getCount() == 0 ? null
                : pager.getAdapter().getPageTitle(pager.getCurrentItem());
    }

    /**
     * From a fresh start (the square never shown), the topic tag of a linked post brings the main
     * window of the task forward on the square's page of that topic.
     */
    @Test
    public void aLinkedPostsTopicTagOpensItsPageOfTheSquare() throws Exception {
        final BiMainActivity main = (BiMainActivity) AppTestSupport.launch();
        Draft sent = new Draft();
        sent.sContent = "投到投稿";
        Draft post = SquareApis.of(AppTestSupport.server()).post(1001, sent); // a post without a topic goes to 投稿
        UrlNavigator.openDraftDetailById(main, post.lDraftId);
        // Robolectric records the started intent but does not start it, so the detail activity is
        // built from that intent.
        final Activity detail = Robolectric.buildActivity(DraftDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        final TextView topic = (TextView) detail.findViewById(R.id.tv_bar_topic_text);
        // The topic label fills in once the post has loaded, so the click waits for the 投稿 text.
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "投稿".equals(topic.getText().toString());
            }
        });
        topic.performClick();

        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(BiMainActivity.class.getName(), intent.getComponent().getClassName());
        // The system hands the intent to the main window already there (its launch mode), not to a new one.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, main.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode);
        // The tab switch and the square's menus arrive asynchronously, so all three conditions are
        // polled together.
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // On the server's three menus, which come after the default two.
                return main.findViewById(R.id.main_tab_post).isSelected() && "投稿".equals(squarePage(main))
                        && ((ViewPager) main.findViewById(R.id.square_view_pager)).getAdapter().getCount() == 3;
            }
        });
    }
}
