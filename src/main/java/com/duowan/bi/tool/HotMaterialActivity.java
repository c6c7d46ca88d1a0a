/*
 * Shows a paged list of hot materials. Layout setup finds the list and a hidden load-failure panel
 * and posts a delayed refresh task. initData requests the first page and attaches the adapter.
 * Scroll-to-end and refresh-button events go to listener objects built with this activity. Pages
 * beyond maxPage end paging, and only the first page may be served from cache. A loading footer is
 * attached on demand, and a null footerView means no footer is present.
 */
package com.duowan.bi.tool;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.duowan.bi.R;
import com.duowan.bi.BiBaseActivity;
import com.duowan.bi.request.HotMaterialListRequest;
import com.duowan.bi.square.view.LoadingFooterView;
import com.duowan.biger.BiBaseListView;
import com.ixtebex.lang.utils.ThreadUtils;
import com.ixtebex.lang.wup.CachePolicy;

public class HotMaterialActivity extends BiBaseActivity {
    BiBaseListView listView;
    View loadFailedLayout;
    private TextView refreshButton;
    /**
     * Caps paging: with the default 2, loadPage(3) only tells the list there is no more data and
     * sends no request.
     */
    int maxPage = 2;
    int pendingPage;
    int firstPage = 1;
    MaterialItemAdapter adapter;
    private View footerView;
    private boolean loadCache = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean initLayout() {
        setContentView(R.layout.material_hot_activity);
        // Posted to the main handler, so the task runs 500 ms later on the main thread rather than
        // inside layout setup.
        ThreadUtils.getMainHandler().postDelayed(new HotMaterialRefreshTask(this), 500);
        setActionBarTitle("热门素材");
        listView = (BiBaseListView) findViewById(R.id.rcv_hot_material);
        listView.setDividerHeight(0);
        loadFailedLayout = findViewById(R.id.load_failed_refresh_layout);
        refreshButton = (TextView) loadFailedLayout.findViewById(R.id.btn_refresh);
        // The failure panel starts hidden, and refreshButton is looked up inside it rather than in
        // the activity layout.
        loadFailedLayout.setVisibility(View.GONE);
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        loadPage(firstPage);
        adapter = new MaterialItemAdapter(this,loadCache);
        listView.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        listView.setOnLoadMoreListener(new HotMaterialLoadMoreListener(this));
        refreshButton.setOnClickListener(new MaterialFirstPageListener(this));
    }

    final void loadPage(int page)
    {
        // The guard runs before onLoadStart, so an out-of-range page never puts the list into a
        // loading state.
        if(page > maxPage)
        {
            listView.onNoMoreData();
            return ;
        }
        listView.onLoadStart();

        // The full-screen loading message appears only for the first page; later pages rely on the
        // list's own load state.
        if (page <= 1) {
            showLoading("加载数据中...");
        }

        HotMaterialListRequest request = new HotMaterialListRequest(page);
        // For example, page 1 uses CACHE_NET and page 2 uses ONLY_NET, so only the first screen
        // can come from cache.
        CachePolicy policy = page <=1 ? CachePolicy.CACHE_NET : CachePolicy.ONLY_NET;
        fetchDataWithPolicy(new HotMaterialCallback(this,page), policy, request);
    }

    final void initActionBar()
    {
        // The null check means repeated calls attach only one footer and one displayer.
        if(footerView==null){
            footerView = new LoadingFooterView(this);
            listView.addFooterView(footerView);
            listView.setDataLoadDisplayer((LoadingFooterView)footerView);
        }
    }

    final void hideFooter()
    {
        if(footerView!=null){
            footerView.setVisibility(View.GONE);
            listView.removeFooterView(footerView);
            listView.setDataLoadDisplayer(null);
            // Resetting to null lets initActionBar create and attach a fresh footer later.
            footerView = null;
        }
    }
}
