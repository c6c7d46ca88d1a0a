/*
 * Click listener for the login tips dialog's cancel button; it only dismisses the dialog.
 */
package com.duowan.bi.view;

import android.view.View;

class LoginTipsCancelListener implements View.OnClickListener {
    final LoginTipsDialog dialog;

    LoginTipsCancelListener(LoginTipsDialog tipsDialog) {
        dialog = tipsDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
