/*
 * Shows one material category as a paged list with pull-to-refresh and load-more. The
 * all-materials category starts from a list and page count passed in the arguments and fetches
 * further pages through loadAllPage. Any other category fetches page 1 on start through loadPage.
 * LoadMoreListener and RefreshHandler trigger both paths, and MaterialRefreshCallback or
 * MaterialLoadCallback receive each page's result.
 */
package com.duowan.bi.tool;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.duowan.bi.BaseFragment;
import com.duowan.bi.R;
import com.duowan.bi.entity.MaterialCategory;
import com.duowan.bi.request.MaterialListRequest;
import com.duowan.bi.request.SmallTypeMaterialListRequest;
import com.duowan.bi.square.view.LoadingFooterView;
import com.duowan.biger.BiBaseListView;
import com.ixtebex.lang.wup.CachePolicy;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;

public class MaterialFragment extends BaseFragment {
    BiBaseListView listView;
    MaterialCardAdapter adapter;
    /**
     * totalPages starts equal to page, which is 1. Until it is raised, any request above page 1 is
     * answered with no-more-data.
     */
    int page = 1, totalPages = page;
    MaterialCategory category;
    PtrClassicFrameLayout refreshLayout;
    private View rootView2;
    private String allType;

    // lets the helper classes in this package load a category page
    static void requestPage(MaterialFragment fragment, int page) {
        fragment.loadPage(page);
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        rootView2 = View.inflate(getActivity(), R.layout.material_fragment_layout, null);
        listView = (BiBaseListView) rootView2.findViewById(R.id.blv_material_list);
        refreshLayout = (PtrClassicFrameLayout) rootView2.findViewById(R.id.fl_list_header);
        LoadingFooterView footerView = new LoadingFooterView(getActivity());
        listView.addFooterView(footerView);
        listView.setDataLoadDisplayer(footerView);
        adapter = new MaterialCardAdapter(getActivity());
        listView.setAdapter(adapter);
        return rootView2;
    }

    @Override
    protected void initViews() {
        listView.setOnLoadMoreListener(new LoadMoreListener(this));
        refreshLayout.setPtrHandler(new RefreshHandler(this));
    }

    @Override
    protected void initData() {
        Bundle dataBundle = getArguments();
        // The arguments must hold a "category" entry. A null bundle or a null category makes the
        // following lines throw.
        category = (MaterialCategory) dataBundle.get("category");
        if ("全部".equals(category.name)) {
            ArrayList allMaterial = (ArrayList) dataBundle.getSerializable("all_material_list");
            adapter.addItems(allMaterial, true);
            // totalPages and allType come with the preloaded first page, so loadAllPage can
            // continue from page 2.
            totalPages = dataBundle.getInt("total_page");
            allType = dataBundle.getString("all_type");
        } else {
            loadPage(1);
        }
    }

    /**
     * Checks the page against totalPages before requesting. Page 1 resets the list's load state,
     * pages 2 to totalPages show the load-more footer, and a higher page shows no-more-data and
     * sends nothing. For example, with totalPages 3, page 4 stops here.
     */
    private void loadPage(final int page) {
        if (page == 1) {
            listView.resetLoadState();
        } else if (page <= totalPages) {
            listView.showLoadingMore();
        } else {
            listView.showNoMoreData();
            return;
        }

        // Only the first page shows the blocking loading dialog.
        if (page <= 1) {
            showLoading("加载数据中...");
        }

        SmallTypeMaterialListRequest request = new SmallTypeMaterialListRequest(category.type, page);
        // Category pages use ONLY_NET for every page, unlike loadAllPage.
        CachePolicy cachePolicy = CachePolicy.ONLY_NET;
        fetchData(new MaterialRefreshCallback(this, page), cachePolicy, request);
    }

    /**
     * Applies the same page checks as loadPage but requests the all-materials list by allType.
     * MaterialLoadCallback receives the result.
     */
    final void loadAllPage(final int page) {
        if (page == 1) {
            listView.resetLoadState();
        } else if (page <= totalPages) {
            listView.showLoadingMore();
        } else {
            listView.showNoMoreData();
            return;
        }

        if (page <= 1) {
            showLoading("加载数据中...");
        }

        MaterialListRequest request = new MaterialListRequest(allType, page);
        // Page 1 uses CACHE_NET and later pages ONLY_NET.
        CachePolicy cachePolicy = page <= 1 ? CachePolicy.CACHE_NET : CachePolicy.ONLY_NET;
        fetchData(new MaterialLoadCallback(this, page), cachePolicy, request);
    }
}
