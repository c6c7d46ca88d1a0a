/*
 * Reloads the sort screen's category data when the attached view is clicked.
 */
package com.duowan.bi.doutu;

import android.view.View;

class DouTuImgSortClickListener implements View.OnClickListener {
    final DouTuImgSortActivity activity;

    DouTuImgSortClickListener(DouTuImgSortActivity a) {
        activity = a;
    }

    @Override public void onClick(View view) {
        activity.initData();
    }
}
