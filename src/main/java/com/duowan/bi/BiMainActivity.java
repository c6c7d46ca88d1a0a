package com.duowan.bi;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.duowan.bi.doutu.DouTuMainFragment;
import com.duowan.bi.draft.TextHolder;
import com.duowan.bi.event.BarSelectedEvent;
import com.duowan.bi.news.NewsListFragment;
import com.duowan.bi.square.SquareFragment;
import com.duowan.bi.tool.ToolMainFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main window: the material tool, DouTu, square and news tabs. Choosing the tab that is
 * already shown scrolls its list back to the top.
 */
public class BiMainActivity extends BiBaseActivity {
    public static final String TAB_TOOL = "tool";
    public static final String TAB_DOUTU = "doutu";
    public static final String TAB_POST = "post";
    public static final String TAB_NEWS = "news";
    /**
     * TABS, TAB_VIEW_IDS and createTabFragment's cases share one order: index i is the same tab in
     * all three.
     */
    static final String[] TABS = {TAB_TOOL, TAB_DOUTU, TAB_POST, TAB_NEWS};
    static final int[] TAB_VIEW_IDS = {R.id.main_tab_tool, R.id.main_tab_doutu, R.id.main_tab_post, R.id.main_tab_news};

    /**
     * Fragments by tab index, filled as tabs are first chosen.
     */
    private final Fragment[] fragments = new Fragment[TABS.length];
    /**
     * -1 until the first tab is chosen.
     */
    private int currentTab = -1;

    /**
     * A tab's fragment implements this to go back to the top of its list.
     */
    public interface ScrollToTopListener {
        void scrollToTop(View view);
    }

    @Override
    public boolean initLayout() {
        // The main window has no title bar.
        applyContentViewRes(R.layout.bi_main_activity, false);
        return true;
    }

    @Override
    public void initData() {
        // Registered before the first tab is chosen; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        selectTab(0);
    }

    @Override
    public void initListeners() {
        for (int id : TAB_VIEW_IDS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_VIEW_IDS.length; i++) {
            if (v.getId() == TAB_VIEW_IDS[i]) {
                selectTab(i);
                return;
            }
        }
        super.onClick(v);
    }

    /**
     * The fragment of a tab.
     */
    Fragment createTabFragment(int index) {
        switch (index) {
            case 0:
                return new ToolMainFragment();
            case 1:
                return new DouTuMainFragment();
            case 2:
                return new SquareFragment();
            case 3:
                return new NewsListFragment();
            default:
                return null;
        }
    }

    public void selectTab(int index) {
        if (index == currentTab) {
            // A tab whose fragment is not a ScrollToTopListener ignores the repeat.
            if (fragments[index] instanceof ScrollToTopListener) {
                ((ScrollToTopListener) fragments[index]).scrollToTop(findViewById(TAB_VIEW_IDS[index]));
            }
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (shownTab() != null) {
            ft.hide(shownTab());
        } else {
            // With no tab shown yet, fragments restored with the window may still be attached
            // under their tags; all are hidden so only the chosen one shows.
            for (String tag : TABS) {
                Fragment restored = fm.findFragmentByTag(tag);
                if (restored != null) {
                    ft.hide(restored);
                }
            }
        }
        if (fragments[index] == null) {
            // A restored fragment is reused instead of adding a second one under the same tag.
            fragments[index] = fm.findFragmentByTag(TABS[index]);
        }
        if (fragments[index] == null) {
            fragments[index] = createTabFragment(index);
            if (fragments[index] != null) {
                ft.add(R.id.main_content_layout, fragments[index], TABS[index]);
            }
        } else {
            ft.show(fragments[index]);
        }
        // The change is committed even after state is saved; such a change can be lost if the
        // window is restored.
        ft.commitAllowingStateLoss();
        for (int i = 0; i < TAB_VIEW_IDS.length; i++) {
            findViewById(TAB_VIEW_IDS[i]).setSelected(i == index);
        }
        currentTab = index;
    }


    /**
     * Another screen asks for a tab by its name (TAB_POST and the others).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TextHolder holder) {
        for (int i = 0; i < TABS.length; i++) {
            // A name that matches no tab does nothing.
            if (TABS[i].equals(holder.value)) {
                selectTab(i);
            }
        }
    }

    /**
     * A bar of the square's main page chosen on another screen (a post's topic tag): the square
     * shows, and it picks the bar's page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BarSelectedEvent event) {
        // Worked out before the switch, since the switch fills fragments[2].
        boolean squareNew = fragments[2] == null && getSupportFragmentManager().findFragmentByTag(TAB_POST) == null;
        onEventMainThread(new TextHolder(TAB_POST));
        if (squareNew) {
            // The new square registers only after this event has gone by: it is handed the event. A
            // square restored with the window is registered already.
            ((SquareFragment) fragments[2]).onEventMainThread(event);
        }
    }

    /**
     * Results of what a tab asked for in the main window's name (a QQ share, a permission) go to
     * the tab shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (shownTab() != null) {
            shownTab().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (shownTab() != null) {
            shownTab().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /** The tab's fragment that shows; null before the first tab is chosen. */
    private Fragment shownTab() {
        return currentTab >= 0 ? fragments[currentTab] : null;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
