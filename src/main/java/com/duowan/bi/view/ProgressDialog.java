/*
 * Shows a modal progress dialog whose bar and text follow setProgress. It is half the screen width
 * in landscape and 80% otherwise. Neither the back key nor an outside touch closes it. It goes
 * away only through dismiss, which the caller can run from the cancel-button listener set with
 * setCancelListener.
 */
package com.duowan.bi.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.duowan.bi.R;

/**
 * 进度条Dialog
 */

public class ProgressDialog {
    private Dialog dialog;
    private Activity activity;
    private View cancelButton;
    private TextView messageView;
    private ProgressBar progressBar;

    public ProgressDialog(Activity activity) {
        dialog = new Dialog(activity, R.style.bi_dialog);
        this.activity = activity;
        dialog.setContentView(R.layout.bi_progress_dialog_layout);

        int orientation = activity.getResources().getConfiguration().orientation;
        boolean isLandscape = false;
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
        int width = (int) ((isLandscape ? 0.5 : 0.8) * dm.widthPixels);
        lp.width = width;
        dialog.getWindow().setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);
        // With this, back presses no longer cancel the dialog, so closing it is left entirely to
        // code.
        dialog.setCancelable(false);

        cancelButton = dialog.findViewById(R.id.progress_cancle);
        messageView = (TextView) dialog.findViewById(R.id.progress_tv);
        progressBar = (ProgressBar) dialog.findViewById(R.id.progress_pb);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        // The percent sign is passed as an argument, so the format string needs no escaped %. For
        // example, progress 42 sets the bar to 42 and ends the text with "42%".
        messageView.setText(String.format("卖命生成中......%d%s", progress, "%"));
    }

    /**
     * Returns this so the call can be chained with show. The listener does not dismiss the dialog
     * unless it calls dismiss.
     */
    public ProgressDialog setCancelListener(View.OnClickListener clickListener) {
        cancelButton.setOnClickListener(clickListener);

        return this;
    }

    public void show() {
        // Guards against attaching a dialog window to an activity that is gone or finishing.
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
