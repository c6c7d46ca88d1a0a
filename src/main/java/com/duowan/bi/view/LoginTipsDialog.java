/*
 * Wraps a Dialog that prompts the user to log in. It is half the screen width in landscape and 80%
 * otherwise, and outside touches don't close it. The cancel button dismisses it, while the login
 * button's action comes from the caller through setLoginClickListener. show does nothing when the
 * activity is null or finishing.
 */
package com.duowan.bi.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.duowan.bi.R;

/**
 * 提示登陆对话框
 */

public class LoginTipsDialog {
    private Dialog dialog;
    private Activity activity;
    private View loginButton;
    private View cancelButton;

    public LoginTipsDialog(Activity activity) {
        dialog = new Dialog(activity, R.style.bi_dialog);
        this.activity = activity;
        dialog.setContentView(R.layout.bi_login_tiips_dialog_layout);

        int orientation = activity.getResources().getConfiguration().orientation;
        boolean isLandscape = false;
        // Orientations other than landscape and portrait keep isLandscape false and get the
        // portrait width.
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                isLandscape = true;
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                isLandscape = false;
                break;
        }

        DisplayMetrics dm = new DisplayMetrics();
        dialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // For example, a portrait display 1080 pixels wide gives a dialog 864 pixels wide; in
        // landscape, 0.5 of the width is used.
        int width = (int) ((isLandscape ? 0.5 : 0.8) * dm.widthPixels);
        lp.width = width;
        dialog.getWindow().setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);

        cancelButton = dialog.findViewById(R.id.btn_cancel);
        loginButton = dialog.findViewById(R.id.btn_login);

        cancelButton.setOnClickListener(new LoginTipsCancelListener(this));
    }

    /**
     * Replaces any previous listener on the login button; the dialog is not dismissed
     * automatically on login.
     */
    public void setLoginClickListener(View.OnClickListener clickListener) {
        loginButton.setOnClickListener(clickListener);
    }

    public void show() {
        // Guards against attaching a dialog window to an activity that is gone or going away.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
