/*
 * Hands a web view's download request to another app. The download URL is wrapped in an
 * ACTION_VIEW intent and started from the view's context, so the system picks a handler. If no
 * activity can take it, the error is logged and a toast is shown.
 */
package com.duowan.bi.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * The URL is handed off unchanged; the user agent, content disposition, MIME type and length are
 * ignored.
 */
class BiWebDownloadListener implements DownloadListener {
    final BiWebView webView;

    BiWebDownloadListener(BiWebView biWebView) {
        webView = biWebView;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            webView.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            ToastHelper.showError("启动页面失败！");
        }
    }
}
