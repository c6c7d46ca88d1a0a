/*
 * Shows the paged news list with pull-to-refresh and load-more. Page 1 is requested when data
 * starts, on a pull, and on scroll-to-top; later pages come from the load-more listener. Each
 * request carries a NewsListCallback that writes page, totalPages and the rows back, so these
 * package fields are state shared between the fragment and its helper classes.
 */
package com.duowan.bi.news;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.duowan.bi.BiBaseFragment;
import com.duowan.bi.BiMainActivity;
import com.duowan.bi.R;
import com.duowan.bi.request.NewsListRequest;
import com.duowan.bi.square.view.LoadingFooterView;
import com.duowan.biger.BiBaseListView;
import com.ixtebex.lang.wup.CachePolicy;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class NewsListFragment extends BiBaseFragment implements BiMainActivity.ScrollToTopListener {
    BiBaseListView listView;
    PtrClassicFrameLayout refreshFrame;
    NewsListAdapter adapter;
    int page = 1;
    /**
     * Starts at 2 so the first load-more may go out before any reply has set the real count.
     */
    int totalPages = 2;

    @Override
    protected View createView(LayoutInflater inflater) {
        View contentView = inflater.inflate(R.layout.news_main_fragment, null);
        listView = (BiBaseListView) contentView.findViewById(R.id.lv_bi_common);
        refreshFrame = (PtrClassicFrameLayout) contentView.findViewById(R.id.header_list_view_frame);
        adapter = new NewsListAdapter(getActivity());
        listView.setAdapter(adapter);
        LoadingFooterView loadingFooterView = new LoadingFooterView(getActivity());
        listView.addFooterView(loadingFooterView);
        listView.setDataLoadDisplayer(loadingFooterView);

        TextView changeAddressType = (TextView) contentView.findViewById(R.id.change_address_type);
        // The layout's address-switch control is always hidden on this screen.
        changeAddressType.setVisibility(View.GONE);

        return contentView;
    }

    @Override
    protected void initData() {
        showLoading("加载资讯中...");
        page = 1;
        loadPage(page);
    }

    @Override
    protected void initViews() {
        listView.setOnLoadMoreListener(new ListLoadMoreListener(this));
        refreshFrame.setPtrHandler(new RefreshHandler(this));
    }

    void loadPage(int page) {
        // Example: with totalPages 5, page 6 only shows the no-more footer and sends nothing; page
        // 1 is always requested.
        if (page == 1) {
            listView.showIdle();
        } else if (page > totalPages) {
            listView.showNoMore();
            return;
        } else {
            listView.showLoadingMore();
           }

        MobclickAgent.onEvent(getActivity(), "newslistopen");
        NewsListRequest request = new NewsListRequest(page);
        CachePolicy cachePolicy = page <= 1 ? CachePolicy.CACHE_NET : CachePolicy.ONLY_NET;
        // The callback holds the requested page; the page field changes only when a network reply
        // arrives.
        fetchData(new NewsListCallback(this, page), cachePolicy, request);
    }

    @Override
    public void scrollToTop(View view) {
        // Does nothing until rows exist, which also covers a call before createView has set
        // adapter.
        if (adapter != null && adapter.getCount() > 0) {
            listView.setSelection(0);
            refreshFrame.autoRefresh();
        }
    }
}
