package com.duowan.bi;

import android.view.View;

/**
 * The title bar's buttons: return, the right text and the right image, whatever the screen does
 * with its own clicks.
 */
class TitleBarClickListener implements View.OnClickListener {
    final BiBaseActivity activity;

    TitleBarClickListener(BiBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The same ids as BiBaseActivity.onClick; the hooks are called directly, so a screen's own
        // onClick override does not get in the way.
        int id = v.getId();
        if (id == R.id.bi_return_iv) {
            activity.onReturnClick();
        } else if (id == R.id.bi_right_tv) {
            activity.onRightTextClick();
        } else if (id == R.id.bi_right_iv) {
            activity.onClickRightImage(v);
        }
    }
}
