/*
 * Sticker search screen with a keyword box, a panel of recent and hot keywords, and a paged result
 * list where a tapped image opens a popup. initLayout reads an optional default keyword from the
 * intent and shows the keyword panel at once when there is none. When there is one, initData
 * either puts it in the box and searches page 1, or falls back to the panel if it equals the hint
 * text. search() drives paging and passes each response to a callback that is built with that
 * keyword and page. CounterHolder events lead to loadPage, which reports the image shown in the
 * popup and fetches a level task.
 */
package com.duowan.bi.doutu;

import android.app.Activity;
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
import com.duowan.bi.doutu.view.DouTuImgLayout;
import com.duowan.bi.doutu.view.DouTuImgPopup;
import com.duowan.bi.draft.CounterHolder;
import com.duowan.bi.entity.DouTuHotImg;
import com.duowan.bi.request.DouTuHotSearchWordRequest;
import com.duowan.bi.request.DouTuSearchRequest;
import com.duowan.bi.request2.LevelTaskRequest;
import com.duowan.bi.request2.ReportStickerOperateRequest;
import com.duowan.bi.square.view.LoadingFooterView;
import com.duowan.bi.tool.HotMaterialActivity;
import com.duowan.bi.utils.DisplayUtils;
import com.duowan.bi.utils.SearchKeywordHistory;
import com.duowan.bi.view.AutoNextLineLinearLayout;
import com.duowan.bi.view.ConfirmDialog;
import com.duowan.bi.view.ToastHelper;
import com.duowan.biger.BiBaseListView;
import com.ixtebex.lang.utils.ThreadUtils;
import com.ixtebex.lang.wup.CachePolicy;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情搜索界面
 */
public class DouTuSearchActivity extends BiBaseActivity implements View.OnClickListener, View.OnTouchListener, DouTuImgLayout.OnItemClickListener {
    EditText keywordEt;
    ImageView deleteKeywordIv;
    private ImageView searchIv;
    TextView emptyTv;
    RelativeLayout emptyLayout;
    BiBaseListView contentListView;
    DouTuHotImgAdapter adapter;
    private RelativeLayout rootLayout;

    private DouTuImgPopup popup;
    TextView recentTextView;
    TextView hotTextView;
    ImageView deleteRecentIv;
    RelativeLayout recentLayout;

    private ImageView returnIv;

    private List<ArrayList<DouTuHotImg>> imgGroups = new ArrayList<>();


    /**
     * Set only when the intent carried a non-empty default_keyword. Both initLayout and initData
     * use it to decide whether the keyword panel or a search comes first.
     */
    private boolean hasDefaultKeyword = false;

    private ArrayList<DouTuHotImg> currentImgs = null;

    int firstPage = 1;

    /**
     * This is the highest page search() will request, not an item count. With 2, a request for
     * page 3 only marks the list as having no more data.
     */
    int pageSize = 2;

    /**
     * Starts as the intent's default keyword, then becomes the last keyword that passed the
     * emptiness check in search().
     */
    String currentKeyword = null;

    /**
     * A copy of the default keyword. initData uses it as the box text and as the first search
     * term.
     */
    private String hintKeyword = "";

    AutoNextLineLinearLayout recentKeywordsLayout = null;
    AutoNextLineLinearLayout hotKeywordsLayout = null;

    ArrayList<String> recentKeywords = new ArrayList<>();
    ArrayList<String> hotKeywords = new ArrayList<>();


    @Override
    public boolean initLayout() {
        applyContentViewRes(R.layout.doutu_search_activity, false);

        rootLayout = findView(R.id.rl_root_layout);
        returnIv = findView(R.id.return_iv);
        keywordEt = findView(R.id.keyword_et);
        keywordEt.setHint("搜索表情");
        deleteKeywordIv = this.findView(R.id.iv_delete_search_keyword_btn);
        emptyTv = this.findView(R.id.empty_tv);

        searchIv = this.findView(R.id.search_iv);
        emptyLayout = this.findView(R.id.empty_rl);


        contentListView = findView(R.id.blv_content);
        adapter = new DouTuHotImgAdapter(this);
        LoadingFooterView footerView = new LoadingFooterView(this);
        contentListView.addFooterView(footerView);
        contentListView.setDataLoadDisplayer(footerView);
        contentListView.setAdapter(adapter);


        recentLayout = (RelativeLayout) findViewById(R.id.rl_recent_text_layout);
        recentTextView = (TextView) findViewById(R.id.tv_recent_text);
        deleteRecentIv = (ImageView) findViewById(R.id.iv_delete_recent_keywords);

        hotTextView = (TextView) findViewById(R.id.tv_hot_text);

        recentKeywordsLayout = (AutoNextLineLinearLayout) findViewById(R.id.ll_recent_keywords_layout);
        hotKeywordsLayout = (AutoNextLineLinearLayout) findViewById(R.id.ll_hot_keywords_layout);

        // "default_keyword" is the extra that start() writes; a null or empty value means there is
        // no default keyword.
        currentKeyword = getIntent().getStringExtra("default_keyword");
        if (!TextUtils.isEmpty(currentKeyword)) {
            hasDefaultKeyword = true;
            hintKeyword = currentKeyword;
        }

        // With no default keyword the panel is built here; with one, initData decides between the
        // panel and a search.
        if (!hasDefaultKeyword) {
            initActionBar();
            loadHotKeywords();
        }

        return true;
    }

    @Override
    public void initData() {
        if (hasDefaultKeyword) {
            // A default keyword that equals the hint text is treated like no keyword: the panel is
            // shown and the box is cleared instead of running a search for it.
            if ("搜索表情".equals(hintKeyword)) {
                initActionBar();
                loadHotKeywords();
                keywordEt.setText("");
                keywordEt.setSelection(0);
                ThreadUtils.getMainHandler().postDelayed(new ShowKeyboardTask(this), 500);
            } else {
                keywordEt.setText(hintKeyword);
                keywordEt.setSelection(hintKeyword.length());
                // Searching page 1 starts the list's refresh state and shows the loading dialog.
                search(hintKeyword, 1);
            }
        } else {
            keywordEt.setHint(hintKeyword);
            keywordEt.setSelection(0);
            ThreadUtils.getMainHandler().postDelayed(new ShowKeyboardRunnable(this), 500);
        }
    }

    @Override
    public void initListeners() {
        adapter.setOnViewDataClickListener(this);
        rootLayout.setOnTouchListener(this);
        returnIv.setOnClickListener(this);
        searchIv.setOnClickListener(this);
        deleteRecentIv.setOnClickListener(this);
        deleteKeywordIv.setOnClickListener(this);
        keywordEt.setOnClickListener(this);
        findViewById(R.id.tv_to_hot_material).setOnClickListener(this);

        // The watcher is the field created when the activity is constructed, so it already exists
        // here, and onDestroy removes this same instance.
        keywordEt.addTextChangedListener(textWatcher);
        // Key presses in the box go to SearchKeyListener, and load-more requests from the list go
        // to SearchLoadMoreListener; both are given this activity.
        keywordEt.setOnKeyListener(new SearchKeyListener(this));
        contentListView.setOnLoadMoreListener(new SearchLoadMoreListener(this));
    }

    /**
     * Touches no action bar. It hides the result list and empty views, then rebuilds the
     * recent-keyword tags from the history stored under the "doutu_" prefix.
     */
    public void initActionBar() {
        emptyLayout.setVisibility(View.GONE);
        emptyTv.setVisibility(View.GONE);
        this.contentListView.setVisibility(View.GONE);

        recentKeywords = SearchKeywordHistory.getKeywords("doutu_");

        if(recentKeywords != null && recentKeywords.size()>0) {
            recentLayout.setVisibility(View.VISIBLE);
            recentTextView.setVisibility(View.VISIBLE);
            deleteRecentIv.setVisibility(View.VISIBLE);

            recentKeywordsLayout.removeAllViews();
            recentKeywordsLayout.setVisibility(View.VISIBLE);
            // Each tag is inserted at index i, so the tags follow the order of the stored history;
            // tapping one goes to a SearchWordClickListener that carries its text.
            for (int i = 0; i < recentKeywords.size(); i++) {
                TextView tag = new TextView(this);
                String tagName = recentKeywords.get(i);
                tag.setText(tagName);
                tag.setTextColor(0xff262626);
                tag.setTextSize(14f);
                tag.setBackgroundResource(R.drawable.search_keywords_bg);
                tag.setPadding(DisplayUtils.dpToPx(this,10.0), DisplayUtils.dpToPx(this,5.0), DisplayUtils.dpToPx(this,10.0), DisplayUtils.dpToPx(this,5.0));
                tag.setGravity(Gravity.CENTER);

                recentKeywordsLayout.addView(tag, i);
                tag.setOnClickListener(new SearchWordClickListener(this, tagName));
            }
        } else {
            deleteRecentIv.setVisibility(View.GONE);
            recentTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Only starts the request; the hot keyword list is delivered to HotSearchWordCallback.
     */
    final void loadHotKeywords() {
        DouTuHotSearchWordRequest request = new DouTuHotSearchWordRequest();
        fetchData(new HotSearchWordCallback(this), CachePolicy.CACHE_NET, request);
    }

    final void showHotKeywords() {
        // With a null or empty hotKeywords the method returns without touching the layout, so any
        // tags already shown stay. Otherwise the layout is cleared and each keyword gets a tag
        // wired to a SearchHistoryClickListener with its text.
        if (hotKeywords != null && hotKeywords.size() > 0) {
            hotKeywordsLayout.removeAllViews();
            hotTextView.setVisibility(View.VISIBLE);
            hotKeywordsLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < hotKeywords.size(); i++) {
                TextView tag = new TextView(this);
                final String tagName = hotKeywords.get(i);
                tag.setText(tagName);

                tag.setTextColor(0xff262626);
                tag.setTextSize(14f);
                tag.setBackgroundResource(R.drawable.search_keywords_bg);
                tag.setPadding(DisplayUtils.dpToPx(this, 10.0), DisplayUtils.dpToPx(this, 5.0), DisplayUtils.dpToPx(this, 10.0), DisplayUtils.dpToPx(this, 5.0));
                tag.setGravity(Gravity.CENTER);

                hotKeywordsLayout.addView(tag, i);

                tag.setOnClickListener(new SearchHistoryClickListener(this, tagName));
            }
        }
    }


    /**
     * An empty keyword clears the box and shows an error toast. Page 1 starts a refresh, pages
     * above pageSize only mark the end of data, and any other page starts a load-more. With
     * pageSize 2: page 1 refreshes, page 2 loads more, and page 3 calls noMoreData and sends no
     * request.
     */
    void search(String keyword, int page) {
        if(TextUtils.isEmpty(keyword)) {
            keywordEt.setText("");
            ToastHelper.showError("搜索内容不能为空");
        } else {
            if (page == 1) {
                contentListView.startRefresh();
            } else {
                if (page > pageSize) {
                    contentListView.noMoreData();
                    return;
                } else {
                    contentListView.startLoadMore();
                }
            }

            // Only a first-page request shows the blocking loading dialog; load-more pages use the
            // list's footer displayer.
            if (page <= 1) {
                showLoading("搜索中...");
            }

            // Updated only after the keyword passes the emptiness check, so a rejected search
            // leaves the previous keyword in place.
            currentKeyword = keyword;
            DouTuSearchRequest request = new DouTuSearchRequest(keyword, page);
            // The callback is given this request's keyword and page. Every search page uses
            // ONLY_NET, while the hot keywords use CACHE_NET.
            fetchData(new SearchResultRequestCallback(this, keyword, page), CachePolicy.ONLY_NET, request);
            // A SearchLoadRunnable is posted 500 ms after every request, load-more pages included.
            ThreadUtils.getMainHandler().postDelayed(new SearchLoadRunnable(this), 500);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_iv:
                this.finish();
                break;
            case R.id.search_iv:
                // With a blank box, a hint equal to the default hint text runs search(null, 1),
                // which only shows the empty-content toast. Any other hint is copied into the box
                // and searched.
                if (TextUtils.isEmpty(keywordEt.getText().toString().trim())) {
                    if (keywordEt.getHint().toString().equals("搜索表情")) {
                        search(null, 1);
                    } else {
                        String hint = keywordEt.getHint().toString();
                        keywordEt.setText(hint);
                        keywordEt.setSelection(hint.length());
                        search(hint, 1);
                    }
                } else {
                    search(keywordEt.getText().toString().trim(), 1);
                }
                break;
            case R.id.keyword_et:
                // Tapping the box shows the cursor, and shows the clear button only when the box
                // already holds non-blank text.
                keywordEt.setCursorVisible(true);
                if (!TextUtils.isEmpty(keywordEt.getText().toString().trim())) {
                    deleteKeywordIv.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_delete_search_keyword_btn:
                keywordEt.setText("");
                keywordEt.setSelection(0);
                // After the box is cleared, the keyboard is hidden 500 ms later on the main
                // thread.
                ThreadUtils.getMainHandler().postDelayed(new HideKeyboardTask(this), 500);
                break;
            case R.id.iv_delete_recent_keywords:
                clearRecentKeywords();
                break;
            case R.id.tv_to_hot_material:
                MobclickAgent.onEvent(this, "hotmaterialrankbtnclick");
                startActivity(new Intent(this, HotMaterialActivity.class));
                break;
        }
    }

    /**
     * The history is only cleared if the user confirms. The positive listener is given both this
     * activity and the dialog.
     */
    private void clearRecentKeywords() {
        final ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setMessage("是否清空所有的最近搜索记录?")
                .setNegativeButton("取消")
                .setPositiveButton("确定")
                .setPositiveListener(new SearchClearDialogListener(this, confirmDialog))
                .show();
    }


    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the keyword box's window token, which identifies the window whose soft keyboard is
        // hidden.
        imm.hideSoftInputFromWindow(keywordEt.getWindowToken(), 0);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch on the root layout hides the keyboard. Returning false leaves the touch
        // unconsumed, so normal handling continues.
        hideKeyboard();
        return false;
    }

    @Override
    public void onViewClick(DouTuImgLayout layout, DouTuHotImg hotImg) {
        // One popup is created the first time an image is tapped and then reused. Each tap rebinds
        // the new image, shows the popup at the bottom of the tapped view and reports the image's
        // listid.
        if (hotImg != null) {
            if (popup == null) {
                popup = new DouTuImgPopup(this);
            }
            popup.bindData(hotImg);
            popup.showAtLocation(layout, Gravity.BOTTOM, 0, 0);
            ReportStickerOperateRequest.report(1, hotImg.listid, 4);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go to the popup only if it exists, which happens only after an image
        // has been tapped.
        if (popup != null) {
            popup.onPermissionResult(requestCode,permissions,grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes the watcher added in initListeners, so text changes in the box no longer reach
        // it.
        keywordEt.removeTextChangedListener(textWatcher);
    }

    protected TextWatcher textWatcher = new SearchTextWatcher(this);

    /**
     * A null keyword is stored as a null extra, which initLayout treats as no default keyword.
     */
    public static void start(Context context, String keyword) {
        Intent intent = new Intent(context, DouTuSearchActivity.class);
        intent.putExtra("default_keyword", keyword);
        context.startActivity(intent);
    }

    @Subscribe
    public void onEventMainThread(CounterHolder holder) {
        // Only a count of exactly zero triggers loadPage with type 7; null holders and other
        // counts are ignored.
        if (holder != null && holder.count == 0) {
            loadPage(7);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results with request code 10103 reach the Tencent SDK, which is given
        // shareListener for them.
        if (resultCode == Activity.RESULT_OK && requestCode == 10103) {
            Tencent.onActivityResultData(requestCode, resultCode, data, shareListener);
        }
    }

    public IUiListener shareListener = new SearchQqShareListener(this);

    /**
     * No list page is loaded here. If the popup holds an image, its listid is reported first; then
     * a level task of the given type is fetched with SearchResultCallback.
     */
    final void loadPage(int type) {
        if (popup != null && popup.getHotImg() != null) {
            ReportStickerOperateRequest.report(1, popup.getHotImg().listid, 1);
        }

        LevelTaskRequest.fetchLevelTask(type, new SearchResultCallback(this));
    }

}
