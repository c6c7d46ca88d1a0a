package com.duowan.bi.view;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * A confirm dialog closed without a button (back, outside touch) cancels the page's confirm.
 */
class JsDialogCancelListener implements DialogInterface.OnCancelListener {
    final BiWebChromeClient parent;
    final JsResult result;

    JsDialogCancelListener(BiWebChromeClient parent, JsResult result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling answers the page's confirm as false; a confirm never answered keeps the
        // page's script waiting.
        result.cancel();
    }
}
