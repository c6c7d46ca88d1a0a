/*
 * Builds the tool home screen: a pull-to-refresh list with a banner header and category rows, plus
 * a search box whose hint rotates through hot words. initData requests the unread count, the main
 * data and the hot words. The callbacks in this package write back into the package-visible
 * fields, and the hint words drive a timer that posts to hintHandler every ten seconds. Clicks
 * open search, about, the user's moments or login. onDestroy drops pending hint messages and stops
 * the timer.
 */
package com.duowan.bi.tool;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.duowan.bi.AboutUsActivity;
import com.duowan.bi.BaseFragment;
import com.duowan.bi.BiMainActivity;
import com.duowan.bi.R;
import com.duowan.bi.account.UserSession;
import com.duowan.bi.entity.MainCategory;
import com.duowan.bi.request.HotSearchScrollRequest;
import com.duowan.bi.request.MainRequest;
import com.duowan.bi.utils.UnreadMsgUtils;
import com.duowan.bi.utils.UrlNavigator;
import com.ixtebex.lang.wup.CachePolicy;
import com.jude.rollviewpager.RollPagerView;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ToolMainFragment extends BaseFragment implements View.OnClickListener, BiMainActivity.ScrollToTopListener {
    private ListView contentList;
    private ImageView searchIcon;
    private ImageView aboutIcon;
    private ImageView meIcon;
    private ImageView searchIconTop;
    private View unreadDot;
    /**
     * Created by startHintTimer and cancelled in onDestroy; it stays null until hint words arrive.
     */
    private Timer hintTimer;

    EditText keywordEdit;

    PtrClassicFrameLayout refreshLayout;

    CategoryGridAdapter listAdapter;

    /**
     * Banner适配器
     */
    BannerPagerAdapter bannerAdapter;

    /**
     * Rotating hint words, filled by MainHotSearchCallback and read by MainHintHandler.
     */
    ArrayList<String> hintWords = new ArrayList<>();

    RollPagerView bannerPager;
    /**
     * Bound to the looper of the thread that creates the fragment, so ticks from the Timer's own
     * thread are handled on that thread.
     */
    Handler hintHandler = new MainHintHandler(this);
    /**
     * Set in createView; MainHotSearchCallback checks it before touching the views.
     */
    BiMainActivity mainActivity;

    @Override
    protected View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.tool_main_fragment, null);
        refreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.header_list_view_frame);
        // Lets horizontal swipes, such as on the banner, pass without starting a pull.
        refreshLayout.disableWhenHorizontalMove(true);
        meIcon = (ImageView) view.findViewById(R.id.iv_me);
        contentList = (ListView) view.findViewById(R.id.content_lv);
        keywordEdit = (EditText) view.findViewById(R.id.keyword_et);
        searchIconTop = (ImageView) view.findViewById(R.id.search_iv);
        unreadDot = view.findViewById(R.id.square_comment_unread_reddot);

        int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();

        // 添加轮播图
        View headerView = inflater.inflate(R.layout.tool_main_list_header, null);
        bannerPager = (RollPagerView) headerView.findViewById(R.id.banner_rpv);
        bannerAdapter = new BannerPagerAdapter(getActivity(), bannerPager);
        // Hidden until MainDataCallback finds at least one banner.
        bannerPager.setVisibility(View.GONE);

        // The header is added before setAdapter, which older ListView versions require.
        contentList.addHeaderView(headerView);
        bannerPager.setAdapter(bannerAdapter);
        listAdapter = new CategoryGridAdapter(getActivity(), screenWidth);
        contentList.setAdapter(listAdapter);

        searchIcon = (ImageView) view.findViewById(R.id.search_iv);
        aboutIcon = (ImageView) view.findViewById(R.id.about_iv);

        // The host activity must be a BiMainActivity, or this cast fails.
        mainActivity = (BiMainActivity) getActivity();
        return view;
    }

    @Override
    protected void initViews() {
        searchIcon.setOnClickListener(this);
        aboutIcon.setOnClickListener(this);
        meIcon.setOnClickListener(this);
        keywordEdit.setOnClickListener(this);
        refreshLayout.setPtrHandler(new MainRefreshHandler(this));
        // The banner's scroll state toggles the refresh layout, so swiping the banner does not
        // trigger a pull.
        bannerPager.getViewPager().setOnPageChangeListener(new BannerPageListener(this));
    }

    @Override
    protected void initData() {
        requestUnreadCount();
        // Main data and hot words use CACHE_NET, so their callbacks can run once for a cached
        // reply and again for the network reply.
        requestMain();
        requestHotSearch();
    }

    /**
     * 请求热门搜索词
     */
    private void requestHotSearch() {
        HotSearchScrollRequest request = new HotSearchScrollRequest();
        fetchData(new MainHotSearchCallback(this), CachePolicy.CACHE_NET, request);
    }

    final void startHintTimer() {
        // Does nothing when there are no words. Example: with three words, the hint changes at
        // once and then every 10 s, showing word 1, 2, 3 and then word 1 again.
        if (hintWords.size() > 0) {
            hintTimer = new Timer();
            final TimerTask hintTask = new HintRotateTask(this);
            // The first tick comes at 0 ms and then every 10000 ms on the Timer's thread, which is
            // why the task goes through the handler.
            hintTimer.schedule(hintTask, 0L, 10000L);
        }
    }

    final void requestMain() {
        fetchData(new MainDataCallback(this), CachePolicy.CACHE_NET, new MainRequest());
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            // The search icon sets ext_do_hot_search to true and tapping the box sets it to false;
            // both pass the current hint to SearchActivity.
            case R.id.search_iv:
                intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("ext_hot_search_scroll_word", keywordEdit.getHint());
                intent.putExtra("ext_do_hot_search", true);
                break;
            case R.id.keyword_et:
                MobclickAgent.onEvent(getActivity(), "searchviewclick");
                intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("ext_hot_search_scroll_word", keywordEdit.getHint());
                intent.putExtra("ext_do_hot_search", false);
                break;
            case R.id.about_iv:
                intent = new Intent(getActivity(), AboutUsActivity.class);
                break;
            case R.id.iv_me:
                // Opens the user's own moment list only for a logged-in profile that has an id;
                // otherwise the login page opens.
                if (UserSession.isLogined() && UserSession.getProfile() != null && UserSession.getProfile().tId != null) {
                    UrlNavigator.openUserMomentListWithUser(getActivity(), UserSession.getProfile().tBase, UserSession.getProfile().tId.lUid);
                } else {
                    UrlNavigator.openLogin(getActivity());
                }
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Built-in categories used when the cache holds no main data; the six entries fill exactly two
     * grid rows of three.
     */
    final List<MainCategory> buildCategories() {
        List<MainCategory> result = new ArrayList<>();
        MainCategory category;

        category = new MainCategory();
        category.type = "ERGAO";
        category.name = "恶搞类";
        category.url = "categoryList.html?action=clist&cid=ERGAO&ctitle=%E6%81%B6%E6%90%9E%E7%B1%BB";
        category.iconId = R.drawable.category_egao_ic;
        result.add(category);

        category = new MainCategory();
        category.type = "LOVE";
        category.name = "表白类";
        category.url = "categoryList.html?action=clist&cid=LOVE&ctitle=%E8%A1%A8%E7%99%BD%E7%B1%BB";
        category.iconId = R.drawable.category_love_ic;
        result.add(category);

        category = new MainCategory();
        category.type = "WEIXIN";
        category.name = "微信红包";
        category.url = "categoryList.html?action=weixin&cid=WEIXIN&ctitle=%E5%BE%AE%E4%BF%A1%E7%BA%A2%E5%8C%85";
        category.iconId = R.drawable.category_weixin_ic;
        result.add(category);

        category = new MainCategory();
        category.type = "LOL";
        category.name = "游戏类";
        category.url = "categoryList.html?action=clist&cid=LOL&ctitle=%E6%B8%B8%E6%88%8F%E7%B1%BB";
        category.iconId = R.drawable.category_game_ic;
        result.add(category);

        category = new MainCategory();
        category.type = "XUANFU";
        category.name = "炫富类";
        category.url = "categoryList.html?action=clist&cid=XUANFU&ctitle=%E7%82%AB%E5%AF%8C%E7%B1%BB";
        category.iconId = R.drawable.category_rich_ic;
        result.add(category);

        category = new MainCategory();
        category.type = "CERT";
        category.name = "证书类";
        category.url = "categoryList.html?action=clist&cid=CERT&ctitle=%E8%AF%81%E4%B9%A6%E7%B1%BB";
        category.iconId = R.drawable.category_certificate_ic;
        result.add(category);

        return result;
    }

    final void requestUnreadCount() {
        UnreadMsgUtils.fetchUnreadMsgNum(1, new UnreadCountCallback(this));
    }

    /**
     * Any positive count shows the red dot; zero or less hides it.
     */
    public void setUnreadCount(int unreadCount) {
        unreadDot.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued hint messages so none reach the views after destruction, then cancels the
        // timer so it stops posting.
        hintHandler.removeCallbacksAndMessages(null);
        if (hintTimer != null) {
            hintTimer.cancel();
        }
    }

    @Override
    public void scrollToTop(View v) {
        // Acts only when the list is built and has content, so a tap before any categories load
        // does nothing.
        if (contentList != null && listAdapter != null) {
            if (listAdapter.getCount() > 0) {
                contentList.setSelection(0);
                refreshLayout.autoRefresh();
            }
        }
    }
}
