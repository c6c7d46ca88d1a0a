/*
 * Search screen for materials. It opens in an idle state that shows recent and hot keyword chips
 * and raises the keyboard, unless it was launched with the hot-search flag and a real word, in
 * which case it searches for that word at once. Every search goes through search(), which checks
 * the keyword and page, shows loading and sends a SearchRequest that SearchResultCallback
 * receives. Helper objects such as the text watcher, key listener, load-more listener and keyword
 * chip listeners are attached here and share the package-visible fields. Touching the root layout
 * hides the keyboard.
 */
package com.duowan.bi.tool;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.bi.BiBaseActivity;
import com.duowan.bi.R;
import com.duowan.bi.request.HotSearchWordRequest;
import com.duowan.bi.request.SearchRequest;
import com.duowan.bi.square.view.LoadingFooterView;
import com.duowan.bi.utils.DisplayUtils;
import com.duowan.bi.utils.SearchKeywordHistory;
import com.duowan.bi.view.AutoNextLineLinearLayout;
import com.duowan.bi.view.ConfirmDialog;
import com.duowan.bi.view.ToastHelper;
import com.duowan.biger.BiBaseListView;
import com.ixtebex.lang.utils.ThreadUtils;
import com.ixtebex.lang.wup.CachePolicy;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class SearchActivity extends BiBaseActivity implements View.OnClickListener, View.OnTouchListener
{
    private RelativeLayout rootLayout;
    private ImageView returnIv;
    EditText keywordEdit;
    ImageView deleteKeywordBtn;

    TextView emptyTv;
    private ImageView searchIv;
    RelativeLayout emptyLayout;
    BiBaseListView contentList;

    MaterialItemAdapter adapter;

    int firstPage = 1;
    /**
     * search() treats this as the last page it will request. With the value 2, pages 1 and 2 are
     * fetched and page 3 is answered with no-more-data.
     */
    int cachedPageLimit = 2;
    /**
     * Holds the keyword of the latest search that passed the checks in search(). It is null until
     * then.
     */
    String currentKeyword = null;
    /**
     * Kept in a field so onDestroy removes the same watcher that initListeners added.
     */
    protected TextWatcher textWatcher = new SearchTextWatcher(this);

    private String hotSearchWord;
    /**
     * Comes from the launching intent and defaults to false. When true, initLayout skips the idle
     * setup and initData decides what to show.
     */
    private boolean doHotSearch;

    TextView recentText, hotText, toHotMaterial;
    ImageView deleteRecentBtn;
    RelativeLayout recentLayout;
    /**
     * The recent and hot keyword chips are rebuilt into these wrapping layouts each time their
     * lists are shown.
     */
    AutoNextLineLinearLayout recentKeywordsLayout = null, hotKeywordsLayout = null;
    ArrayList<String> recentKeywords = new ArrayList<>(), hotKeywords = new ArrayList<>();

    // lets the helper classes in this package start a search
    static void doSearch(SearchActivity activity, String keywords, int page) {
        activity.search(keywords, page);
    }

    /**
     * Binds the views and sets up the result list with a loading footer. It then reads the launch
     * extras, and prepares the idle screen here only when the hot-search flag is off.
     */
    @Override
    public boolean initLayout() {
        applyContentViewRes(R.layout.search_activity, false);
        rootLayout = (RelativeLayout) findView(R.id.rl_root_layout);
        returnIv = (ImageView) findView(R.id.return_iv);
        keywordEdit = (EditText) findView(R.id.keyword_et);
        deleteKeywordBtn = (ImageView) findView(R.id.iv_delete_search_keyword_btn);
        emptyTv = (TextView) findView(R.id.empty_tv);
        searchIv = (ImageView) findView(R.id.search_iv);
        emptyLayout = (RelativeLayout) findView(R.id.empty_rl);
        contentList = (BiBaseListView) findView(R.id.blv_content);
        contentList.setDividerHeight(0);
        adapter = new MaterialItemAdapter(this);

        LoadingFooterView footerView = new LoadingFooterView(this);
        contentList.addFooterView(footerView);
        contentList.setDataLoadDisplayer(footerView);
        contentList.setAdapter(adapter);

        toHotMaterial = (TextView) findViewById(R.id.tv_to_hot_material);
        recentLayout = (RelativeLayout) findViewById(R.id.rl_recent_text_layout);
        recentText = (TextView) findViewById(R.id.tv_recent_text);
        deleteRecentBtn = (ImageView) findViewById(R.id.iv_delete_recent_keywords);
        hotText = (TextView) findViewById(R.id.tv_hot_text);
        recentKeywordsLayout = (AutoNextLineLinearLayout) findViewById(R.id.ll_recent_keywords_layout);
        hotKeywordsLayout = (AutoNextLineLinearLayout) findViewById(R.id.ll_hot_keywords_layout);

        Intent intent = getIntent();
        // getStringExtra returns null when the extra is missing.
        hotSearchWord = intent.getStringExtra("ext_hot_search_scroll_word");
        doHotSearch = intent.getBooleanExtra("ext_do_hot_search", false);

        if (!doHotSearch) {
            initActionBar();
            loadHotKeywords();
        }
        return true;
    }

    @Override
    public void initData()
    {
        if (doHotSearch)
        {
            // The placeholder text counts as no real word. The idle screen is shown with an empty
            // box and the keyboard is raised after 500 ms, as on a normal launch.
            if ("搜索你想要的模板".equals(hotSearchWord)){
                initActionBar();
                loadHotKeywords();
                keywordEdit.setText("");
                keywordEdit.setSelection(0);
                ThreadUtils.getMainHandler().postDelayed(new ShowKeyboardRunnable(this), 500);
            }else {
                // Any other word is placed in the box with the cursor at its end and searched from
                // page 1.
                keywordEdit.setText(hotSearchWord);
                keywordEdit.setSelection(hotSearchWord.length());
                search(hotSearchWord, 1);
            }
        }
        else
        {
            // On a normal launch the word becomes only the hint, so the search button can fall
            // back to it when the box is empty.
            keywordEdit.setHint(hotSearchWord);
            keywordEdit.setSelection(0);
            ThreadUtils.getMainHandler().postDelayed(new ShowKeyboardRunnable(this), 500);
        }
    }

    @Override
    public void initListeners()
    {
        // Touches on the root layout reach onTouch, which hides the keyboard.
        rootLayout.setOnTouchListener(this);
        returnIv.setOnClickListener(this);
        searchIv.setOnClickListener(this);
        toHotMaterial.setOnClickListener(this);
        deleteRecentBtn.setOnClickListener(this);
        deleteKeywordBtn.setOnClickListener(this);
        keywordEdit.setOnClickListener(this);
        keywordEdit.addTextChangedListener(textWatcher);
        keywordEdit.setOnKeyListener(new SearchKeyListener(this));
        contentList.setOnLoadMoreListener(new SearchLoadMoreListener(this));
    }

    /**
     * Switches to the idle screen. It hides the empty state and result list, shows the
     * hot-material link, and rebuilds one clickable chip for each recent keyword saved under the
     * "material_" history key. With no history the recent header and delete button are hidden.
     */
    public void initActionBar(){
        emptyLayout.setVisibility(View.GONE);emptyTv.setVisibility(View.GONE);
        toHotMaterial.setVisibility(View.VISIBLE);contentList.setVisibility(View.GONE);

        // The history may come back null, and the check below covers that case.
        recentKeywords = SearchKeywordHistory.getKeywords("material_");
        if (recentKeywords != null && recentKeywords.size() > 0) {
            recentLayout.setVisibility(View.VISIBLE);
            recentText.setVisibility(View.VISIBLE);
            deleteRecentBtn.setVisibility(View.VISIBLE);
            // Removing the old chips first stops duplicates when the idle screen is shown again.
            recentKeywordsLayout.removeAllViews();
            recentKeywordsLayout.setVisibility(View.VISIBLE);
            for(int i = 0; i < recentKeywords.size(); i++) {
                TextView keywordTv = new TextView(this);
                final String recentKeyword = recentKeywords.get(i);
                keywordTv.setText(recentKeyword);
                keywordTv.setTextColor(0xFF262626);
                keywordTv.setTextSize(14);
                keywordTv.setBackgroundResource(R.drawable.search_keywords_bg);
                keywordTv.setPadding(DisplayUtils.dpToPx(SearchActivity.this, 10.0), DisplayUtils.dpToPx(SearchActivity.this, 5.0)
                        , DisplayUtils.dpToPx(SearchActivity.this, 10.0), DisplayUtils.dpToPx(SearchActivity.this, 5.0));
                keywordTv.setGravity(Gravity.CENTER);
                recentKeywordsLayout.addView(keywordTv, i);
                // Each chip gets its own KeywordClickListener holding that chip's keyword.
                keywordTv.setOnClickListener(new KeywordClickListener(this, recentKeyword));
            }
        } else {
            deleteRecentBtn.setVisibility(View.GONE);
            recentText.setVisibility(View.GONE);
        }
    }

    final void loadHotKeywords(){
        HotSearchWordRequest req = new HotSearchWordRequest();
        // HotSearchCallback receives the hot keyword result. The request uses the CACHE_NET
        // policy.
        fetchDataWithPolicy(new HotSearchCallback(this), CachePolicy.CACHE_NET, req);
    }

    /**
     * Rebuilds the hot keyword chips from hotKeywords, styled like the recent chips. A null or
     * empty list changes nothing, so any earlier chips and the header stay as they were.
     */
    final void showHotKeywords() {
        if (hotKeywords != null && hotKeywords.size() > 0) {
            hotKeywordsLayout.removeAllViews();
            hotText.setVisibility(View.VISIBLE);
            hotKeywordsLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < hotKeywords.size(); i++) {
                TextView keywordTv = new TextView(this);
                final String hotKeyword = hotKeywords.get(i);
                keywordTv.setText(hotKeyword);
                keywordTv.setTextColor(0xFF262626);
                keywordTv.setTextSize(14);
                keywordTv.setBackgroundResource(R.drawable.search_keywords_bg);
                keywordTv.setPadding(DisplayUtils.dpToPx(SearchActivity.this, 10.0), DisplayUtils.dpToPx(SearchActivity.this, 5.0)
                        , DisplayUtils.dpToPx(SearchActivity.this, 10.0), DisplayUtils.dpToPx(SearchActivity.this, 5.0));
                keywordTv.setGravity(Gravity.CENTER);
                hotKeywordsLayout.addView(keywordTv, i);
                keywordTv.setOnClickListener(new KeywordClickListener(this, hotKeyword));
            }
        }
    }

    /**
     * Starts one page of results for a keyword. An empty or null keyword clears the box and shows
     * an error toast. Page 1 resets the list, pages up to cachedPageLimit show the load-more
     * footer, and a page past the limit shows no-more-data and returns. For example, with the
     * limit 2, page 3 sends nothing.
     */
    private void search(String keywords, int page)
    {
        if (TextUtils.isEmpty(keywords))
        {
            keywordEdit.setText("");
            ToastHelper.showError("搜索内容不能为空");
            return;
        }

        if (page == 1)
            contentList.resetLoadState();
        else if (page <= cachedPageLimit)
            contentList.showLoadingMore();
        else {
            contentList.showNoMoreData();
            return;
        }

        // Only the first page shows the blocking loading dialog.
        if (page <= 1)
            showLoading("搜索中...");

        // The keyword is recorded only after the checks pass, so a rejected call keeps the
        // previous keyword.
        currentKeyword = keywords;
        SearchRequest request = new SearchRequest(keywords, page);
        // Page 1 uses CACHE_NET and later pages ONLY_NET, the same as
        // MaterialFragment.loadAllPage.
        CachePolicy cachePolicy = page <= 1 ? CachePolicy.CACHE_NET : CachePolicy.ONLY_NET;
        fetchDataWithPolicy(new SearchResultCallback(this, keywords, page), cachePolicy, request);

        // SearchRefreshRunnable is posted 500 ms after every request that is sent, whether or not
        // the response has arrived.
        ThreadUtils.getMainHandler().postDelayed(new SearchRefreshRunnable(this), 500);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            // Clearing the box raises the keyboard again after 500 ms.
            case R.id.iv_delete_search_keyword_btn:
                keywordEdit.setText("");
                keywordEdit.setSelection(0);
                ThreadUtils.getMainHandler().postDelayed(new ShowKeyboardRunnable(this), 500);
                break;
            case R.id.keyword_et:
                keywordEdit.setCursorVisible(true);
                // The delete button is shown only when the trimmed text is not empty. This handler
                // never hides it.
                if (!TextUtils.isEmpty(keywordEdit.getText().toString().trim())){
                    deleteKeywordBtn.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.search_iv:
                // The search button picks its keyword in this order. First the trimmed text if
                // any. Otherwise, if the hint is the placeholder, search(null), which only shows
                // the empty-keyword error. Otherwise the hint is copied into the box and searched.
                if (!TextUtils.isEmpty(keywordEdit.getText().toString().trim())) {
                    search(keywordEdit.getText().toString().trim(), 1);
                } else if (keywordEdit.getHint().toString().equals("搜索你想要的模板")){
                    search(null, 1);
                } else {
                    String keywords = keywordEdit.getHint().toString();
                    keywordEdit.setText(keywords);
                    keywordEdit.setSelection(keywords.length());
                    search(keywords, 1);
                }
                break;
            case R.id.return_iv:
                finish();
                break;
            case R.id.iv_delete_recent_keywords:
                // Clearing the history goes through a confirmation dialog, and
                // ClearHistoryListener receives its answer.
                showClearHistoryDialog();
                break;
            case R.id.tv_to_hot_material:
                MobclickAgent.onEvent(this, "hotmaterialrankbtnclick");
                startActivity(new Intent(SearchActivity.this, HotMaterialActivity.class));
                break;
        }
    }

    private void showClearHistoryDialog() {
        ConfirmDialog dialog = new ConfirmDialog(SearchActivity.this);
        dialog.setMessage("是否清空所有的最近搜索记录?").setCancelText("取消").setOkText("确定")
                .setClickListener(new ClearHistoryListener(this, dialog))
                .show();
    }

    /**
     * Hides the soft keyboard using the keyword box's window token.
     */
    public void hideKeyboard(){
        InputMethodManager imm = ( InputMethodManager ) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(keywordEdit.getWindowToken(), 0);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        hideKeyboard();
        // Returning false leaves the touch unconsumed, so normal touch handling continues.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the watcher added in initListeners, so text changes no longer reach it.
        keywordEdit.removeTextChangedListener(textWatcher);
    }
}
