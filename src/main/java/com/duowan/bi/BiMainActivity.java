package com.duowan.bi;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.duowan.bi.draft.TextHolder;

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
    static final String[] TABS = {TAB_TOOL, TAB_DOUTU, TAB_POST, TAB_NEWS};
    static final int[] TAB_VIEW_IDS = {R.id.main_tab_tool, R.id.main_tab_doutu, R.id.main_tab_post, R.id.main_tab_news};

    private final Fragment[] fragments = new Fragment[TABS.length];
    private int currentTab = -1;

    /**
     * A tab's fragment implements this to go back to the top of its list.
     */
    public interface ScrollToTopListener {
        void scrollToTop(View view);
    }

    @Override
    public boolean initLayout() {
        applyContentViewRes(R.layout.bi_main_activity, false);
        return true;
    }

    @Override
    public void initData() {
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
     * The fragment of a tab; null while that tab's screens are not in the build.
     */
    Fragment createTabFragment(int index) {
        switch (index) {
            default:
                return null;
        }
    }

    public void selectTab(int index) {
        if (index == currentTab) {
            if (fragments[index] instanceof ScrollToTopListener) {
                ((ScrollToTopListener) fragments[index]).scrollToTop(findViewById(TAB_VIEW_IDS[index]));
            }
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (currentTab >= 0 && fragments[currentTab] != null) {
            ft.hide(fragments[currentTab]);
        }
        if (fragments[index] == null) {
            fragments[index] = createTabFragment(index);
            if (fragments[index] != null) {
                ft.add(R.id.main_content_layout, fragments[index], TABS[index]);
            }
        } else {
            ft.show(fragments[index]);
        }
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
            if (TABS[i].equals(holder.value)) {
                selectTab(i);
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
