/*
 * Positive-button handler for the JavaScript confirm dialog: it confirms the held JsResult, so the
 * page's confirm call returns true.
 */
package com.duowan.bi.view;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmListener implements DialogInterface.OnClickListener {

    final BiWebChromeClient parent;
    final JsResult result;

    JsConfirmListener(BiWebChromeClient parent, JsResult result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
