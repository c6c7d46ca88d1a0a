/*
 * Searches the material library by keyword and lists the results two per row, paging on as the
 * list scrolls. The search button reads the keyword, resets to page 1 and calls loadSearchPage,
 * which sends a PhotoSubDetailRequest with no category. SearchResultCallback writes the results,
 * totals and flags back into this activity's fields and calls initActionBar and updateSearchView.
 * A result with request code 0 carrying unitdatalist and currpage, as the preview's finish sets
 * them, replaces the adapter's items so both screens agree.
 */
package com.duowan.bi.materiallibrary;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.duowan.bi.BiBaseActivity;
import com.duowan.bi.R;
import com.duowan.bi.entity.MorePreviewData;
import com.duowan.bi.entity.PhotoSubDetailUnit;
import com.duowan.bi.request.PhotoSubDetailRequest;
import com.duowan.bi.view.BiRecyclerView;
import com.duowan.bi.view.ToastHelper;
import com.ixtebex.lang.wup.CachePolicy;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * Searches the material library by keyword; the results page on and open in the preview.
 */
public class MaterialSearchActivity extends BiBaseActivity {
    EditText searchEdit;
    TextView emptyView;
    BiRecyclerView recyclerView;
    MaterialSearchAdapter adapter;
    String keyword;
    int currentPage = 1;
    /**
     * Total pages from the last answer; it starts at 1, and page 1 is never refused by the page
     * limit.
     */
    int pageCount = 1;
    int totalCount = 0;
    /**
     * While true the empty hint stays hidden.
     */
    boolean loading = false;
    boolean hasResult = false;

    @Override
    public boolean initLayout() {
        setContentView(R.layout.material_search_activity);
        setActionBarTitle("素材搜索");
        searchEdit = findView(R.id.search_edt);
        emptyView = findView(R.id.search_empty_tv);
        recyclerView = findView(R.id.search_result_rv);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        return true;
    }

    @Override
    public void initData() {
        adapter = new MaterialSearchAdapter(this, getIntent().getStringExtra("ext_image_progress"));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        findViewById(R.id.search_btn).setOnClickListener(this);
        recyclerView.setLoadingListener(new SearchPagingListener(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_btn) {
            // Runs before the request so the keyword is current; the views still reflect the
            // previous hasResult until the answer calls it again.
            updateSearchView();
            currentPage = 1;
            loadSearchPage(currentPage, keyword);
            MobclickAgent.onEvent(this, "imglibsearchbtnclick", keyword);
        } else {
            super.onClick(v);
        }
    }

    /**
     * Takes the keyword from the search box and shows the results or the empty hint.
     */
    void updateSearchView() {
        keyword = searchEdit.getText().toString().trim();
        recyclerView.setVisibility(hasResult ? View.VISIBLE : View.GONE);
        // Example: hasResult false and loading false show the hint and hide the list; hasResult
        // true shows the list.
        emptyView.setVisibility(hasResult || loading ? View.GONE : View.VISIBLE);
    }

    /** An empty keyword is refused; past the last page only "no more" shows. */
    void loadSearchPage(int page, String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            loading = false;
            ToastHelper.showError("请输入关键字");
            return;
        }
        // Example: pageCount 3 and page 4 stop here with no request; page 1 passes even when
        // pageCount is 0.
        if (page > 1 && page > pageCount) {
            loading = false;
            recyclerView.noMoreLoading();
            return;
        }
        if (page <= 1) {
            showLoading("搜索中...");
        }
        // The first page uses CACHE_NET, so its callback may run for a cached answer before the
        // network one; later pages use ONLY_NET.
        CachePolicy policy = page <= 1 ? CachePolicy.CACHE_NET : CachePolicy.ONLY_NET;
        fetchDataWithPolicy(new SearchResultCallback(this, page, page <= 1), policy, new PhotoSubDetailRequest(page, null, keyword));
    }

    /**
     * The title tells the keyword and how many pictures it found.
     */
    void initActionBar() {
        dismissLoading();
        // Example: keyword "cat" with totalCount 57 gives the title cat(57).
        setActionBarTitle(hasResult ? keyword + "(" + totalCount + ")" : "素材搜索");
        if (!hasResult) {
            // With no result the grid is emptied so pictures of an earlier search do not remain.
            adapter.setItems(null, true);
        }
    }

    /**
     * category stays null, so the preview's next-page requests search by this keyword.
     */
    MorePreviewData buildPreviewData() {
        MorePreviewData data = new MorePreviewData();
        data.keyword = keyword;
        data.currPage = currentPage;
        data.totalPageCount = pageCount;
        data.totalCount = totalCount;
        return data;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The preview's list replaces the items, and currentPage keeps its value when currpage is
        // absent.
        if (resultCode == RESULT_OK && data != null && requestCode == 0) {
            adapter.setItems((ArrayList<PhotoSubDetailUnit>) data.getSerializableExtra("unitdatalist"), true);
            currentPage = data.getIntExtra("currpage", currentPage);
        }
    }
}
