/*
 * Shows a list of category names beside a two-column grid of materials for the chosen category,
 * loading both through fetchDataWithPolicy with paged requests. initLayout finds the views, so it
 * must run before initData, which requests category page 1 and attaches both adapters, and before
 * initListeners, which wires the refresh, item-click and grid-loading listeners. Tapping a
 * category resets paging and calls loadPage; currentPage, maxPage, currentCategory and
 * categoryLoadedMap are the state that loadPage and its callbacks share. A preview result restores
 * the grid and page, and a TextHolderB event with text closes the screen.
 */
package com.duowan.bi.materiallibrary;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.bi.BiBaseActivity;
import com.duowan.bi.R;
import com.duowan.bi.draft.TextHolderB;
import com.duowan.bi.entity.MorePreviewData;
import com.duowan.bi.utils.DisplayUtils;
import com.duowan.bi.utils.LogUtils;
import com.duowan.bi.view.BiContentErrorRefreshView;
import com.duowan.bi.view.BiRecyclerView;
import com.duowan.bi.request.PhotoSubDetailRequest;
import com.duowan.bi.request.PhotoSubjectListRequest;
import com.ixtebex.lang.wup.CachePolicy;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MaterialLibraryActivity extends BiBaseActivity implements View.OnClickListener {

    private ListView categoryList;
    BiRecyclerView materialList;
    private GridLayoutManager layoutManager;
    CategoryAdapter categoryAdapter;
    MaterialGridAdapter materialAdapter;
    /**
     * Highlighted category row; -1 until a row is tapped, so none is highlighted at first.
     */
    int selectedIndex = -1;
    int currentPage = 1;
    /**
     * Highest page loadPage will request; a category tap resets it to 2.
     */
    int maxPage = 2;
    int totalCount = 0;
    /**
     * When true, loadPage skips the loading dialog for a first page.
     */
    boolean loading = false;
    /**
     * Backing list for CategoryAdapter, which reads and rewrites it directly.
     */
    ArrayList<String> categories = new ArrayList();
    /**
     * Null until a category is tapped; loadPage treats null or empty as nothing to load.
     */
    String currentCategory;
    private BiContentErrorRefreshView errorView;
    private LinearLayout rightErrorLayout;
    private TextView refreshRightButton;
    /**
     * A true entry makes loadPage read that category's page 1 with ONLY_CACHE.
     */
    HashMap<String, Boolean> categoryLoadedMap = new HashMap();

    public MaterialLibraryActivity() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one this screen's results come back on.
        if(resultCode == RESULT_OK && data != null && requestCode == 0) {
            this.materialAdapter.setUnits((ArrayList)data.getSerializableExtra("unitdatalist"), true);
            // currentPage falls to 0 if the preview sent no page number.
            this.currentPage = data.getIntExtra("currpage", 0);
            int previewIndex = data.getIntExtra("index", 0);
            // Row height is three quarters of the width left after the two dp margins: if dip2px
            // gives 270 and 45 on a 1080px screen, (1080-270-45)*3/4 = 573 with integer division.
            int rowHeight = (DisplayUtils.getScreenWidth(this) - DisplayUtils.dip2px(this, 90.0D) - DisplayUtils.dip2px(this, 15.0D)) * 3 / 4;
            // The index difference divided by two, the grid's span count, gives rows to scroll:
            // previewIndex 10 against currentPosition 4 with 573px rows gives 6*573/2 = 1719px; a
            // negative difference scrolls up.
            int scrollOffset = (previewIndex - this.materialAdapter.currentPosition) * rowHeight / 2;
            this.materialList.scrollBy(0, scrollOffset);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so the bus does not keep the finished activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean initLayout() {
        this.setContentView(R.layout.material_library_activity);
        this.setActionBarTitle("素材库");
        this.errorView = this.findView(R.id.layout_load_failed);
        this.rightErrorLayout = this.findView(R.id.layout_load_failed_right);
        this.refreshRightButton = this.findView(R.id.btn_refresh_right);
        this.categoryList = (ListView) this.findViewById(R.id.lv_material_category);
        this.materialList = this.findView(R.id.gl_material);
        this.materialList.setLayoutManager(this.layoutManager = new GridLayoutManager(this, 2));
        this.categoryList.setVerticalFadingEdgeEnabled(false);
        this.materialList.setVerticalFadingEdgeEnabled(false);
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        this.showRightImage(R.drawable.search_ic);
        return true;
    }

    @Override
    public void initData() {
        this.loadCategories(1);
        this.categoryAdapter = new CategoryAdapter();
        // The same ext_image_progress extra is also forwarded to the search screen in
        // onClickRightImage.
        this.materialAdapter = new MaterialGridAdapter(this, this.getIntent().getStringExtra("ext_image_progress"));
        this.categoryList.setAdapter(this.categoryAdapter);
        this.materialList.setAdapter(this.materialAdapter);
    }

    @Override
    public void initListeners() {
        this.errorView.setOnClickRefreshListener(this);
        this.refreshRightButton.setOnClickListener(this);
        this.categoryList.setOnItemClickListener(new CategoryClickListener());
        this.materialList.setLoadingListener(new MaterialLoadingListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(TextHolderB textHolder) {
        if(textHolder != null && textHolder.text != null && !this.isDestroyed()) {
            this.finish();
        }

    }

    /**
     * Shows the loading dialog and requests one page of category names; page 1 uses CACHE_NET and
     * any later page ONLY_NET, and CategoryListCallback is told which page it gets.
     */
    private void loadCategories(int page) {
        this.showLoading("加载数据中...");
        PhotoSubjectListRequest request = new PhotoSubjectListRequest(page);
        CachePolicy cachePolicy = page <= 1 ? CachePolicy.CACHE_NET : CachePolicy.ONLY_NET;
        this.fetchDataWithPolicy(new CategoryListCallback(this, page), cachePolicy, request);
    }

    void setLoadingVisible(boolean isVisible) {
        // Despite its name, passing true hides the lists and shows the error view.
        this.categoryList.setVisibility(isVisible?View.GONE:View.VISIBLE);
        this.materialList.setVisibility(isVisible?View.GONE:View.VISIBLE);
        this.errorView.setVisibility(isVisible?View.VISIBLE:View.GONE);
    }

    /**
     * Sets every name to false, overwriting earlier flags, so isCategoryLoaded returns false and
     * page 1 is not forced to ONLY_CACHE; a null list throws.
     */
    void initLoadedMap(List<String> categories) {
        for(int i = 0; i < categories.size(); ++i) {
            this.categoryLoadedMap.put(categories.get(i), false);
        }

    }

    /**
     * Requests one page of a category's materials; a null or empty category, or a page above
     * maxPage, only tells the grid there is no more, e.g. page 3 with maxPage 2.
     */
    void loadPage(int currentPage, String category) {
        LogUtils.log("page " + currentPage + "; category " + category);
        if(!TextUtils.isEmpty(category) && currentPage <= this.maxPage) {
            this.materialList.setLoadingMore(currentPage != 1);
            String fromid = null;
            PhotoSubDetailRequest request = new PhotoSubDetailRequest(currentPage, category, fromid);
            // Page 1 is CACHE_NET unless its category is marked loaded, which forces ONLY_CACHE;
            // later pages are always ONLY_NET.
            CachePolicy policy = currentPage <= 1?CachePolicy.CACHE_NET:CachePolicy.ONLY_NET;
            if(currentPage <= 1 && this.isCategoryLoaded(category)) {
                policy = CachePolicy.ONLY_CACHE;
            }

            boolean isRefresh = currentPage <= 1;
            // The dialog shows only for page 1 while loading is false; isRefresh also goes to
            // DetailCallback.
            if(isRefresh && !this.loading) {
                this.showLoading("加载数据中...");
            }

            this.fetchDataWithPolicy(new DetailCallback(this, category, currentPage, isRefresh), policy, request);
        } else {
            this.materialList.noMoreLoading();
        }

    }

    private boolean isCategoryLoaded(String category) {
        // Checks for null before unboxing, so a category not in the map counts as not loaded
        // instead of throwing NullPointerException.
        return this.categoryLoadedMap.get(category) != null && this.categoryLoadedMap.get(category);
    }

    @Override
    public void onClickRightImage(View v) {
        Intent intent = new Intent(this, MaterialSearchActivity.class);
        intent.putExtra("ext_image_progress", this.getIntent().getStringExtra("ext_image_progress"));
        this.startActivity(intent);
        MobclickAgent.onEvent(this, "imglibsearchclick");
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            // Reloads page 1 only when the grid is empty; with items shown the tap does nothing.
            case R.id.btn_refresh_right:
                LogUtils.log("btn_refresh_right");
                if(this.materialAdapter.getItemCount() == 0) {
                    this.currentPage = 1;
                    this.loadPage(this.currentPage, this.currentCategory);
                }
                break;
            // Reloads both the category list and page 1 of the current category; with none chosen
            // yet, loadPage only calls noMoreLoading.
            case R.id.layout_load_failed:
                this.loadCategories(1);
                this.currentPage = 1;
                this.loadPage(this.currentPage, this.currentCategory);
        }

    }

    /**
     * keyword stays null, and maxPage is reported as totalPageCount.
     */
    public MorePreviewData getPreviewData() {
        MorePreviewData data = new MorePreviewData();
        data.category = this.currentCategory;
        data.currPage = this.currentPage;
        data.totalPageCount = this.maxPage;
        data.totalCount = this.totalCount;
        return data;
    }

    private class CategoryClickListener implements AdapterView.OnItemClickListener {
        private CategoryClickListener() {
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The grid is cleared and paging reset to page 1 and maxPage 2 before loadPage, so
            // page numbers and limits from the previous category do not carry over.
            MaterialLibraryActivity.this.materialAdapter.clearUnits();
            MaterialLibraryActivity.this.selectedIndex = position;
            MaterialLibraryActivity.this.currentPage = 1;
            MaterialLibraryActivity.this.maxPage = 2;
            MaterialLibraryActivity.this.currentCategory = MaterialLibraryActivity.this.categories.get(position);
            MaterialLibraryActivity.this.loadPage(MaterialLibraryActivity.this.currentPage, MaterialLibraryActivity.this.currentCategory);
            // Redraws the rows so getView moves the highlight to selectedIndex.
            MaterialLibraryActivity.this.categoryAdapter.notifyDataSetChanged();
            MobclickAgent.onEvent(MaterialLibraryActivity.this, "imglibtabselectedresult", MaterialLibraryActivity.this.currentCategory);
        }
    }

    public class CategoryAdapter extends BaseAdapter {
        public CategoryAdapter() {
        }

        @Override
        public int getCount() {
            return MaterialLibraryActivity.this.categories.size();
        }

        public String getCategory(int position) {
            return MaterialLibraryActivity.this.categories.get(position);
        }

        @Override
        public Object getItem(int position) {
            return this.getCategory(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView via the CategoryViewHolder in its tag. Both branches set size, color
         * and background because a recycled row keeps the previous row's style: the selected row
         * gets 15sp and the click colors, others 13sp and the selector.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CategoryViewHolder holder;
            if(convertView == null) {
                convertView = View.inflate(MaterialLibraryActivity.this, R.layout.material_category_listview_item, null);
                holder = new CategoryViewHolder();
                holder.label = (TextView)convertView.findViewById(R.id.tv_item);
                convertView.setTag(holder);
            } else {
                holder = (CategoryViewHolder)convertView.getTag();
            }

            if(MaterialLibraryActivity.this.selectedIndex == position) {
                holder.label.setTextSize(15.0F);
                holder.label.setTextColor(MaterialLibraryActivity.this.getResources().getColor(R.color.text_category_click_color));
                holder.label.setBackgroundResource(R.color.bg_category_click_color);
            } else {
                holder.label.setTextSize(13.0F);
                holder.label.setTextColor(MaterialLibraryActivity.this.getResources().getColor(R.color.text_category_normal_color));
                holder.label.setBackgroundResource(R.drawable.material_category_listview_item_bg_selector);
            }

            holder.label.setText(MaterialLibraryActivity.this.categories.get(position));
            return convertView;
        }

        /**
         * Writes straight into the activity's categories list: null becomes empty, isRefresh
         * clears old names first, and otherwise new names are appended, e.g. [A,B] plus [C] gives
         * [A,B,C].
         */
        public void setCategories(List<String> categories, boolean isRefresh) {
            if(categories == null) {
                categories = new ArrayList();
            }

            if(isRefresh) {
                MaterialLibraryActivity.this.categories.clear();
            }

            MaterialLibraryActivity.this.categories.addAll(categories);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Keeps the row's TextView so recycled rows skip findViewById.
     */
    static class CategoryViewHolder {
        TextView label;

        CategoryViewHolder() {
        }
    }
}
