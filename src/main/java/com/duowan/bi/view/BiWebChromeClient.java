/*
 * Relays WebView chrome events to the owning BiWebView: a finished load gives the view focus, and
 * a non-empty page title is stored in its pageTitle field. JavaScript confirm prompts and
 * geolocation prompts are answered through dialogs built on the view's context. The confirm dialog
 * hands its buttons, cancel and key handling to small listener classes that each hold the
 * JsResult, so the page's pending call is settled once the user chooses. Both prompts show a
 * dialog only when the context is an Activity that is not finishing; otherwise they settle the
 * request at once as a refusal.
 */
package com.duowan.bi.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BiWebChromeClient extends WebChromeClient {

    /**
     * The owning view. The callback parameters share its name, so the callbacks reach it as
     * this.webView.
     */
    final BiWebView webView;

    BiWebChromeClient(BiWebView view) {
        webView = view;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        // 100 is the full-progress value WebView reports, so focus is requested once per finished
        // load and not on partial progress.
        if (newProgress == 100) {
            this.webView.requestFocus();
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        // A null or empty title leaves the previously stored title in place.
        if (!TextUtils.isEmpty(title)) {
            this.webView.pageTitle = title;
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
    }

    @Override
    public boolean onJsConfirm(WebView webView, String url, String message, JsResult result) {
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.webView.context);
        localBuilder.setTitle("提示").setMessage(message).setPositiveButton("确定",
                new JsConfirmListener(this, result)).setNegativeButton("取消",
                new JsCancelListener(this, result));
        localBuilder.setOnCancelListener(new JsDialogCancelListener(this, result));
        localBuilder.setOnKeyListener(new JsDialogKeyListener(this));
        // A dialog can only be shown on a live Activity; otherwise the result is cancelled right
        // away so the page's confirm call does not stay pending.
        if ((this.webView.context instanceof Activity) && !((Activity) this.webView.context).isFinishing()) {
            localBuilder.create().show();
        } else {
            result.cancel();
        }
        // Returning true tells WebView that this client handles the confirm itself, so no default
        // dialog appears and the page waits for result to be settled.
        return true;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        // With no callback there is nothing to answer, so no dialog is shown.
        if (null != callback) {
            if ((this.webView.context instanceof Activity) && !((Activity) this.webView.context).isFinishing()) {
                AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.webView.context);
                localBuilder.setTitle("提示").setMessage(origin + " 请求获取您的位置信息").setPositiveButton("允许",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The last argument false means the choice is not retained, so the
                                // same origin is asked again next time.
                                callback.invoke(origin, true, false);
                            }
                        }).setNegativeButton("拒绝",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        });
                localBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Dismissing the dialog by back or an outside touch counts as a refusal.
                        callback.invoke(origin, false, false);
                    }
                });
                localBuilder.create().show();
            } else {
                callback.invoke(origin, false, false);
            }
        }
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }
}
