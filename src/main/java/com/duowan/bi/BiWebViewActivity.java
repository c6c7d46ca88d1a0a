/*
 * Shows a web page given by the "url" extra. initLayout reads the extras and returns false when
 * the url is missing, and initData initializes the web view before loading the url. The right "分享"
 * text shares the page as it currently stands. Back steps through the page history before it
 * closes the screen, and onDestroy destroys the web view.
 */
package com.duowan.bi;

import android.content.Intent;
import android.text.TextUtils;

import com.duowan.bi.utils.AccountManager;
import com.duowan.bi.view.BiWebView;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * The app's browser: opens the "url" extra under the "title" extra; back goes back in the page's
 * history first; "分享" shares the page to QQ or WeChat.
 */
public class BiWebViewActivity extends BiBaseActivity {
    BiWebView webView;
    String url;
    String title;
    final IUiListener qqShareListener = new QQShareResultListener();

    @Override
    public boolean initLayout() {
        url = getIntent().getStringExtra("url");
        // BiBaseActivity finishes the screen on false, so no page is loaded.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        setContentView(R.layout.bi_webview_activity);
        webView = findView(R.id.bi_web_view);
        title = getIntent().getStringExtra("title");
        // "详情" is the title when the extra gives none.
        setActionBarTitle(TextUtils.isEmpty(title) ? "详情" : title);
        showRightText("分享");
        return true;
    }

    @Override
    public void initData() {
        webView.init();
        webView.loadUrl(url);
    }

    @Override
    public void onClickRightText() {
        // The page's own title is shared when it has one.
        String shareTitle = TextUtils.isEmpty(webView.pageTitle) ? title : webView.pageTitle;
        // getUrl can be null before the first page; the extra url is shared then. The starting url
        // also goes in the description slot.
        AccountManager.shareWebPage(this, webView.getUrl() != null ? webView.getUrl() : url, shareTitle, url, null);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
    }

    @Override
    protected void onDestroy() {
        // webView is null when initLayout returned early.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
