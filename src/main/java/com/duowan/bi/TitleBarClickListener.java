package com.duowan.bi;

import android.view.View;

/**
 * The title bar's return button, right text and right image, handled by the base screen.
 */
class TitleBarClickListener implements View.OnClickListener {
    final BiBaseActivity activity;

    TitleBarClickListener(BiBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onTitleBarClick(v);
    }
}
