package com.duowan.bi.square;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the follow button's disappearing animation ends, the button goes and the follow toast
 * closes.
 */
class DismissAnimationListener implements Animation.AnimationListener {
    final DraftDetailActivity activity;

    DismissAnimationListener(DraftDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // This runs only when the animation ends. followToastPopup must be non-null by then, and
        // the button is hidden before the toast closes.
        activity.relationTypeTv.setVisibility(View.GONE);
        activity.followToastPopup.dismiss();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
