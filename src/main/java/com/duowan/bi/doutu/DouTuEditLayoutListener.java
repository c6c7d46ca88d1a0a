/*
 * Hides the operation panel while the soft keyboard is up and shows it again once the keyboard is
 * gone, rechecking on every global layout pass.
 */
package com.duowan.bi.doutu;

import android.view.View;
import android.view.ViewTreeObserver;

import com.duowan.bi.R;

class DouTuEditLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final DouTuEditActivity activity;

    DouTuEditLayoutListener(DouTuEditActivity a) {
        activity = a;
    }

    @Override public void onGlobalLayout() {
        if (activity.isKeyboardShown(activity.rootView)) {
            activity.findViewById(R.id.doutu_edit_operate_layout).setVisibility(View.GONE);
        } else {
            activity.findViewById(R.id.doutu_edit_operate_layout).setVisibility(View.VISIBLE);
        }
    }
}
