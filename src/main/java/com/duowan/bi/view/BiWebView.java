package com.duowan.bi.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The app's web view: scripts and DOM storage on, links open inside it, the page's title kept in
 * pageTitle, JS confirms and location prompts as dialogs, downloads handed to the system.
 */
public class BiWebView extends WebView {
    Context context;
    public String pageTitle;

    public BiWebView(Context context) {
        super(context);
        this.context = context;
    }

    public BiWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * The constructors set nothing up; call this before loading a page.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport with overview mode lays the page out at its own width, zoomed out to fit
        // the view.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps link clicks loading in this view rather than in another app.
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new BiWebChromeClient(this));
        setDownloadListener(new BiWebDownloadListener(this));
    }
}
