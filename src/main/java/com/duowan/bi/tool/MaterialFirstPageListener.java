/*
 * Click handler that resets HotMaterialActivity's current page to 1 and loads that page again.
 */
package com.duowan.bi.tool;

import android.view.View;

class MaterialFirstPageListener implements View.OnClickListener {
    final HotMaterialActivity activity;

    MaterialFirstPageListener(HotMaterialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.firstPage = 1;
        activity.loadPage(activity.firstPage);
    }
}
