/*
 * Forwards any click on the view it is attached to into MaterialListActivityNew.initData,
 * whichever view was clicked.
 */
package com.duowan.bi.tool;

import android.view.View;

class MaterialListClickListener implements View.OnClickListener {
    final MaterialListActivityNew activity;

    MaterialListClickListener(MaterialListActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.initData();
    }
}
