/*
 * Shows a paged list of materials for the type given in the Intent, and declines to set up when no
 * type is given. Page 1 uses CACHE_NET, later pages come through the load-more listener with
 * ONLY_NET, and each response goes to a MaterialListPageCallback that knows its page. Pages beyond
 * maxPage show no-more instead of sending a request, and the loading footer can be attached and
 * detached repeatedly.
 */
package com.duowan.bi.tool;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.duowan.bi.BiBaseActivity;
import com.duowan.bi.R;
import com.duowan.bi.request.MaterialListRequest;
import com.duowan.bi.square.view.LoadingFooterView;
import com.duowan.biger.BiBaseListView;
import com.ixtebex.lang.wup.CachePolicy;

public class MaterialListActivity extends BiBaseActivity {

    private String type;
    BiBaseListView listView;
    MaterialItemAdapter adapter;
    private View footerView;
    int currentPage = 1;
    /**
     * Starts equal to the first page, so only page 1 can load until maxPage is raised.
     */
    int maxPage = currentPage;

    @Override
    public boolean initLayout() {
        setContentView(R.layout.bi_refresh_list_layout);
        listView = (BiBaseListView) findView(R.id.blv_content);
        listView.setDividerHeight(0);
        adapter = new MaterialItemAdapter(MaterialListActivity.this);
        listView.setAdapter(adapter);

        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        if (TextUtils.isEmpty(type)) {
            return false;
        }

        setActionBarTitle(intent.getStringExtra("title"));
        return true;
    }

    @Override
    public void initListeners() {
        listView.setOnLoadMoreListener(new MaterialListLoadMoreListener(this));
    }

    @Override
    public void initData() {
        loadPage(1);
    }

    final void loadPage(int page) {
        // For example, with maxPage 3 a request for page 4 only shows no-more.
        if (page > maxPage) {
            listView.showNoMore();
            return;
        }
        listView.startLoading();
        if (page <= 1) {
            // Only the first page shows the blocking dialog; later pages show progress in the
            // list.
            showLoading("加载数据中...");
        }

        MaterialListRequest req = new MaterialListRequest(type, page);
        CachePolicy policy = page <= 1 ? CachePolicy.CACHE_NET : CachePolicy.ONLY_NET;
        fetchDataWithPolicy(new MaterialListPageCallback(this, page), policy, req);
    }

    final void showFooter() {
        // Adds the footer at most once; later calls do nothing while it is attached.
        if (footerView == null) {
            footerView = new LoadingFooterView(MaterialListActivity.this);
            listView.addFooterView(footerView);
            listView.setDataLoadDisplayer((LoadingFooterView) footerView);
        }
    }

    final void hideFooter() {
        if (footerView != null) {
            footerView.setVisibility(View.GONE);
            listView.removeFooterView(footerView);
            listView.setDataLoadDisplayer(null);
            // Cleared so a later showFooter builds and attaches a fresh footer.
            footerView = null;
        }
    }
}
