/*
 * Shows one news article in a web view with comment and share actions. The base activity's hooks
 * bind the views in initLayout, make this activity the click handler of the comment text, comment
 * icon and share icon in initListeners, then read the url and title extras, take newsId from the
 * url's query and load the page in initData. Back steps through the web view's history before
 * closing, and QQ share results come back through onActivityResult.
 */
package com.duowan.bi.news;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.bi.BiBaseActivity;
import com.duowan.bi.QQShareResultListener;
import com.duowan.bi.R;
import com.duowan.bi.net.Address.ServerSetting;
import com.duowan.bi.utils.AccountManager;
import com.duowan.bi.utils.UrlNavigator;
import com.duowan.bi.utils.UrlStringUtils;
import com.duowan.bi.view.BiWebView;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class NewsDetailActivity extends BiBaseActivity implements View.OnClickListener {
    BiWebView webView;
    TextView commentText;
    ImageView addCommentView;
    ImageView shareView;

    String title;
    /**
     * Arrives as an intent extra; its query parameters supply newsId, which the comment link and
     * the analytics events use.
     */
    String url;
    String newsId;
    /**
     * One listener kept for the activity's life and handed to the Tencent SDK on each activity
     * result.
     */
    final IUiListener qqShareListener = new QQShareResultListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean initLayout() {
        setContentView(R.layout.news_detail_activity);

        webView = findView(R.id.wv_bi);
        commentText = (TextView) findViewById(R.id.news_comment_text);
        addCommentView = (ImageView) findViewById(R.id.news_add_comment);
        shareView = (ImageView) findViewById(R.id.news_news_share);

        return true;
    }

    @Override
    public void initListeners() {
        addCommentView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        commentText.setOnClickListener(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        // A missing or empty title falls back to a fixed default label shown in the action bar.
        title = TextUtils.isEmpty(title) ? "详情" :title;

        Map<?, ?> param = UrlStringUtils.parseParams(url);
        // The cast requires the parsed map's values to be Strings; an absent parameter leaves
        // newsId null.
        newsId = (String) param.get("newsId");

        setActionBarTitle(title);
        webView.init();
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled;

        // Back is taken on key release: it walks back through web history, and only when there is
        // none does it finish; both paths return true so the base class does not handle the key as
        // well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                handled = true;
            } else {
                finish();
                handled = true;
            }
        } else {
            handled = super.onKeyUp(keyCode, event);
        }

        return handled;
    }

    /** QQ's answer to a share comes back here. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is passed on so the Tencent SDK can deliver the share outcome to
        // qqShareListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The comment text and the add-comment icon fall through to the same comment page.
            case R.id.news_comment_text:
            case R.id.news_add_comment:
                // The comment page address ends with the news id, so a null id turns into the text
                // "null". It is on the server the server setting names, when one is set.
                UrlNavigator.openUrl(this, ServerSetting.url("http://comment.example/index.php?r=phone/index&domain=news.example&action=interweb&path=same&url=/binews/" + newsId));
                // 加一点统计
                MobclickAgent.onEvent(this, "commentopen", newsId);
                break;
            case R.id.news_news_share:
                // Both share texts use the title the web view reports for the loaded page rather
                // than the intent title, the second one with a fixed prefix.
                AccountManager.shareWebPage(this, url, webView.pageTitle, "装B神器-" + webView.pageTitle, null);
                MobclickAgent.onEvent(this, "newsshare");
                break;
            default:
                break;
        }
    }
}
