/*
 * Builds the square tab's screen and keeps it in step with the server and the rest of the app.
 * createView makes the views and adapters, initViews wires the listeners and registers on the
 * EventBus (undone in onDestroy), and initData starts the banner-and-menu load and the unread
 * count. showDraftMenus rebuilds the pager pages and the tab row. Tab taps and BarSelectedEvents
 * both move the pager through setCurrentItem, and the shown page's list scrolling moves the shared
 * header through onListScroll.
 */
package com.duowan.bi.square;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.bi.BaseFragment;
import com.duowan.bi.BiMainActivity;
import com.duowan.bi.R;
import com.duowan.bi.account.UserSession;
import com.duowan.bi.draft.CounterHolder;
import com.duowan.bi.event.BarSelectedEvent;
import com.duowan.bi.request2.DraftMenuRequest;
import com.duowan.bi.request2.LevelTaskRequest;
import com.duowan.bi.request2.SelectedDraftRequest;
import com.duowan.bi.square.view.SquarePostDraftLayout;
import com.duowan.bi.utils.UnreadMsgUtils;
import com.duowan.bi.utils.UrlNavigator;
import com.duowan.bi.wup.ZB.DraftMenu;
import com.duowan.bi.wup.ZB.EUserTaskType;
import com.ixtebex.lang.wup.CachePolicy;
import com.jude.rollviewpager.RollPagerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * The square tab: banners of selected posts, a tab per draft menu (each a paged post list), a
 * post button that opens the post menus, and the unread comment count.
 */
public class SquareFragment extends BaseFragment implements ListScrollListener, BiMainActivity.ScrollToTopListener, View.OnClickListener {
    /** The last tab menu got, shared by every instance. */
    static ArrayList<DraftMenu> draftMenuCache;
    ArrayList<DraftMenu> draftMenus;
    boolean loading;
    boolean pendingLoad;
    /** The bar asked for by a BarSelectedEvent, until its page is there to pick. */
    BarSelectedEvent askedBar;

    BannerPagerAdapter bannerAdapter;
    TopicPagerAdapter<SquareDraftListFragment> fragmentAdapter;
    PtrClassicFrameLayout refreshLayout;
    SquarePostDraftLayout postDraftLayout;
    View entiretyAnimShadow;
    ViewPager viewPager;
    private View headerLayout;
    private LinearLayout tabLayout;
    private TextView unreadView;
    /**
     * Saved by onListScroll from the current page's list: the first row's top in pixels and that
     * row's index.
     */
    int firstItemTop;
    int firstVisibleIndex;
    int scrollState;

    /**
     * A list page that the pull-to-refresh reloads.
     */
    public interface RefreshCallback {
        void onRefreshLayout(PtrClassicFrameLayout layout);
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.square_fragment, null);
        refreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.square_refresh_layout);
        // Horizontal drags belong to the pager and the banner, so the pull-to-refresh frame is
        // told not to start on them.
        refreshLayout.disableWhenHorizontalMove(true);
        viewPager = (ViewPager) view.findViewById(R.id.square_view_pager);
        headerLayout = view.findViewById(R.id.square_header_layout);
        tabLayout = (LinearLayout) view.findViewById(R.id.square_tab_layout);
        unreadView = (TextView) view.findViewById(R.id.square_unread_tv);
        entiretyAnimShadow = view.findViewById(R.id.square_anim_shadow);
        postDraftLayout = (SquarePostDraftLayout) view.findViewById(R.id.square_post_draft_layout);
        RollPagerView bannerPager = (RollPagerView) view.findViewById(R.id.square_banner_rpv);
        bannerAdapter = new BannerPagerAdapter(getActivity(), bannerPager);
        bannerPager.setAdapter(bannerAdapter);
        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        fragmentAdapter = new TopicPagerAdapter<SquareDraftListFragment>(getChildFragmentManager(), this,
                (ImageView) view.findViewById(R.id.square_tab_indicator));
        viewPager.setAdapter(fragmentAdapter);
        return view;
    }

    @Override
    protected void initViews() {
        // The two @Subscribe methods receive events only between this call and the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        refreshLayout.setPtrHandler(new PullRefreshHandler(this));
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        postDraftLayout.setSquareFragment(this);
        postDraftLayout.setPostBtnOnclick(this);
        // The post button and the shade share this fragment's onClick, which tells them apart by
        // id and by view identity.
        rootView.findViewById(R.id.square_post_btn).setOnClickListener(this);
        entiretyAnimShadow.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        requestData(true);
        loadUnreadMsgNum();
    }

    /** Loads the banners and the menus, from the cache first when useCache is set. */
    void requestData(boolean useCache) {
        // Both requests go out in a single fetch and are answered to one DraftMenuCallback.
        fetchData(new DraftMenuCallback(this), useCache ? CachePolicy.CACHE_NET : CachePolicy.ONLY_NET,
                new SelectedDraftRequest(), new DraftMenuRequest());
    }

    void loadUnreadMsgNum() {
        // A signed-out user fetches nothing, so the badge keeps whatever it last showed.
        if (UserSession.isLogined()) {
            UnreadMsgUtils.fetchUnreadMsgNum(2, new PageIndexCallback(this));
        }
    }

    void updateCommentUnread(int num) {
        // The text is capped at three characters: 150 shows "99+" and 7 shows "7"; 0 or less hides
        // the badge.
        unreadView.setText(num > 99 ? "99+" : String.valueOf(num));
        unreadView.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * One tab per menu; the pages are rebuilt only when the menu names changed, and then show the
     * bar asked for, or else the bar shown before.
     */
    void showDraftMenus(ArrayList<DraftMenu> menus) {
        // Read before updateMenus, while the current index still points into the old pages; -1
        // when there were no pages.
        long shownBar = fragmentAdapter.getCount() > 0 ? fragmentAdapter.getItemId(viewPager.getCurrentItem()) : -1;
        if (!fragmentAdapter.updateMenus(menus)) {
            return;
        }
        // The pager must learn the new page count before pickBar can set an index inside it.
        fragmentAdapter.notifyDataSetChanged();
        // The asked bar wins. For example, with bar 5 shown and bar 9 asked, bar 9's page is
        // selected if it exists; when neither id is found, the pager keeps its index.
        pickBar(askedBar != null ? askedBar.barId : shownBar);
        tabLayout.removeAllViews();
        for (int i = 0; i < fragmentAdapter.getCount(); i++) {
            TextView tab = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.square_tab_item, tabLayout, false);
            tab.setText(fragmentAdapter.getPageTitle(i));
            // The Integer tag is the page index. onClick uses the tag's type to tell tabs from
            // post-menu entries, which carry a DraftMenu.
            tab.setTag(i);
            tab.setOnClickListener(this);
            tabLayout.addView(tab);
        }
        // Marks the tab of whichever page the pager ended on after pickBar.
        selectTabView(viewPager.getCurrentItem());
    }

    void selectTabView(int position) {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            tabLayout.getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.square_post_btn) {
            // Toggle: a hidden post menu opens over a half-transparent black shade, and a shown
            // one closes along with the shade.
            boolean show = postDraftLayout.getVisibility() != View.VISIBLE;
            entiretyAnimShadow.setBackgroundColor(show ? 0x80000000 : 0);
            entiretyAnimShadow.setVisibility(show ? View.VISIBLE : View.GONE);
            postDraftLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        } else if (v == entiretyAnimShadow) {
            // The shade hides at once; HideViewRunnable runs after this click, from the view's
            // message queue.
            entiretyAnimShadow.setVisibility(View.GONE);
            v.post(new HideViewRunnable(this));
        } else if (v.getTag() instanceof Integer) {
            viewPager.setCurrentItem((Integer) v.getTag());
        } else if (v.getTag() instanceof DraftMenu) {
            // A post-menu entry closes the menu as a shade tap does, then sends a signed-in user
            // to submit to that menu's bar and a signed-out user to login.
            DraftMenu menu = (DraftMenu) v.getTag();
            entiretyAnimShadow.setVisibility(View.GONE);
            v.post(new HideViewRunnable(this));
            if (UserSession.isLogined()) {
                UrlNavigator.openSubmission(getActivity(), menu.sName, menu.sDesc, menu.iNote, menu.iBarId);
            } else {
                UrlNavigator.openLogin(getActivity());
            }
        }
    }

    /** The header follows the current page's list while its first row is shown. */
    @Override
    public void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int headerOffset) {
        // headerOffset is matched against the pager's current index, so only the shown page's list
        // moves the header; an empty list has no first child to measure.
        if (headerOffset != viewPager.getCurrentItem() || view.getChildCount() == 0) {
            return;
        }
        firstVisibleIndex = firstVisibleItem;
        firstItemTop = view.getChildAt(0).getTop();
        // While row 0 shows, the header moves with its top; for example, a top of -40 lifts it 40
        // pixels. Once row 0 has scrolled off, the header sits a full height up, out of sight.
        headerLayout.setTranslationY(firstVisibleItem == 0 ? firstItemTop : -headerLayout.getHeight());
    }

    @Override
    public void onScrollOffset(int offset) {
    }

    @Override
    public void scrollToTop(View view) {
        // Only a page that itself implements ScrollToTopListener gets the request; otherwise
        // nothing happens.
        if (fragmentAdapter.getCurrentFragment() instanceof BiMainActivity.ScrollToTopListener) {
            ((BiMainActivity.ScrollToTopListener) fragmentAdapter.getCurrentFragment()).scrollToTop(view);
        }
    }

    /** A bar of the main page chosen elsewhere: show its tab, or once the menus have made it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BarSelectedEvent event) {
        // Saved before trying, so that if the page does not exist yet, showDraftMenus can select
        // it when the menus arrive.
        askedBar = event;
        // The adapter is null before createView has run; the event then waits in askedBar.
        if (fragmentAdapter != null) {
            pickBar(event.barId);
        }
    }

    /** Shows the bar's page if there is one; the bar asked for is then no longer waited for. */
    void pickBar(long barId) {
        // When no page matches, nothing changes and askedBar is kept for a later menu rebuild.
        for (int i = 0; i < fragmentAdapter.getCount(); i++) {
            if (fragmentAdapter.getItemId(i) == barId) {
                viewPager.setCurrentItem(i);
                askedBar = null;
            }
        }
    }

    /** A share made (count 0): report the share task. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CounterHolder holder) {
        if (holder.count == 0) {
            LevelTaskRequest.fetchLevelTask(EUserTaskType._EUSERTASKTYPE_SHARE, new ResultCallback(this));
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so that no event reaches the views of a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
