package com.duowan.bi.square;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * After the comment input is laid out again, its shade takes the input's new height; the
 * listener then removes itself.
 */
class LayoutSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final DraftDetailActivity activity;

    LayoutSizeListener(DraftDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed first, so it runs for a single layout pass; a later height
        // change needs a new listener.
        activity.commentEt.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ViewGroup.LayoutParams lp = activity.commentEtShade.getLayoutParams();
        // The shade is laid out again only when its height differs from the input's.
        if (lp != null && lp.height != activity.commentEt.getHeight()) {
            lp.height = activity.commentEt.getHeight();
            activity.commentEtShade.setLayoutParams(lp);
        }
    }
}
