/*
 * Loads page 1 of materials for the Intent's type and shows them in a ViewPager with a tab strip.
 * After data arrives there is always a first "全部" tab carrying the loaded item list, total page
 * count and type, followed by one tab per category from the response. The tab strip hides when
 * there are no categories. toggleContent swaps the pager and tabs for an error view, whose refresh
 * click goes to MaterialListClickListener.
 */
package com.duowan.bi.tool;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.duowan.bi.BiBaseActivity;
import com.duowan.bi.R;
import com.duowan.bi.entity.MaterialCategory;
import com.duowan.bi.entity.MaterialItem;
import com.duowan.bi.request.MaterialListRequest;
import com.duowan.bi.view.BiContentErrorRefreshView;
import com.duowan.bi.view.PagerSlidingTabStrip;
import com.ixtebex.lang.wup.CachePolicy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MaterialListActivityNew extends BiBaseActivity {

    private String type;
    MaterialPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private BiContentErrorRefreshView errorView;
    private PagerSlidingTabStrip tabStrip;
    boolean hasLoaded = false;

    @Override
    public boolean initLayout() {
        setContentView(R.layout.bi_material_list_layout);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        // Returning here leaves errorView, viewPager and tabStrip null.
        if (TextUtils.isEmpty(type)) {
            return false;
        }

        errorView = (BiContentErrorRefreshView) findView(R.id.content_refresh);
        viewPager = (ViewPager) findView(R.id.material_viewpager);
        tabStrip = (PagerSlidingTabStrip) findView(R.id.material_type_indicator);
        pagerAdapter = new MaterialPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        errorView.setVisibility(View.GONE);

        setActionBarTitle(intent.getStringExtra("title"));
        return true;
    }

    @Override
    public void initListeners() {
        errorView.setOnClickRefreshListener(new MaterialListClickListener(this));
    }

    @Override
    public void initData() {
        showLoading("加载数据中...");
        loadPage(1);
    }

    private void loadPage(int page) {
        MaterialListRequest req = new MaterialListRequest(type, page);
        // Only page 1 is requested here, so CACHE_NET always applies.
        CachePolicy policy = page <= 1 ? CachePolicy.CACHE_NET : CachePolicy.ONLY_NET;
        fetchDataWithPolicy(new MaterialListNewCallback(this), policy, req);
    }

    /**
     * Calling it with false makes the tab strip visible again even if setData hid it, so the order
     * of the two calls decides whether tabs show.
     */
    void toggleContent(boolean hide) {
        errorView.setVisibility(hide ? View.VISIBLE : View.GONE);
        viewPager.setVisibility(hide ? View.GONE : View.VISIBLE);
        tabStrip.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    class MaterialPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Empty until the first setData, so getCount is 0 and no fragment is built.
         */
        private List<MaterialCategory> categories = new ArrayList<>();
        private List<MaterialItem> items;
        private int totalPage = 0;

        public MaterialPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * A null or empty item list leaves the adapter unchanged, with its earlier tabs and items
         * still shown. Otherwise the tab list is rebuilt from scratch, so repeated calls do not
         * duplicate tabs.
         */
        public void setData(List<MaterialCategory> categories, List<MaterialItem> items, int totalPage) {
            if (items == null || items.size() <= 0) {
                return;
            }

            this.items = items;
            this.totalPage = totalPage;
            this.categories.clear();
            MaterialCategory all = new MaterialCategory();
            // The "全部" tab uses the activity's own type.
            all.type = type;
            all.name = "全部";
            this.categories.add(all);

            if (categories == null || categories.size() <= 0) {
                MaterialListActivityNew.this.tabStrip.notifyDataSetChanged();
                MaterialListActivityNew.this.tabStrip.setVisibility(View.GONE);
            } else {
                this.categories.addAll(categories);
                MaterialListActivityNew.this.tabStrip.notifyDataSetChanged();
                MaterialListActivityNew.this.tabStrip.setVisibility(View.VISIBLE);
            }
            this.notifyDataSetChanged();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).name;
        }

        @Override
        public Fragment getItem(int position) {
            MaterialFragment fragment = new MaterialFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("category", categories.get(position));
            // The tab is matched by name, so a response category also named "全部" would receive the
            // full list and page count too.
            boolean isAll = "全部".equals(categories.get(position).name);
            if (isAll) {
                bundle.putInt("total_page", totalPage);
                bundle.putString("all_type", type);
                // The cast requires the list to be a Serializable implementation; otherwise it
                // throws ClassCastException.
                bundle.putSerializable("all_material_list", (Serializable) items);
            }
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return categories == null ? 0 : categories.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // After setData (the cached answer, then the network's) every tab is made again from
            // the new data.
            return POSITION_NONE;
        }
    }
}
