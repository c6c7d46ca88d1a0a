/*
 * Negative-button handler for the JavaScript confirm dialog: it cancels the held JsResult, so the
 * page's confirm call returns false.
 */
package com.duowan.bi.view;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsCancelListener implements DialogInterface.OnClickListener {

    final BiWebChromeClient parent;
    final JsResult result;

    JsCancelListener(BiWebChromeClient parent, JsResult result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.cancel();
    }
}
