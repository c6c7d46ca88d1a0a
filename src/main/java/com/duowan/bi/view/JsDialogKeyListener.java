package com.duowan.bi.view;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Swallows the search key while the page's confirm dialog is up; other keys (back) act as usual.
 */
class JsDialogKeyListener implements DialogInterface.OnKeyListener {
    final BiWebChromeClient parent;

    JsDialogKeyListener(BiWebChromeClient parent) {
        this.parent = parent;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // True consumes the key, so search never reaches the dialog; false lets back cancel it as
        // usual.
        return keyCode == KeyEvent.KEYCODE_SEARCH;
    }
}
