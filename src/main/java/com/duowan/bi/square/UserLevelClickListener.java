/*
 * Opens the user level screen from the adapter's activity, whatever view was clicked.
 */
package com.duowan.bi.square;

import android.view.View;

class UserLevelClickListener implements View.OnClickListener {
    final DraftListAdapter adapter;

    UserLevelClickListener(DraftListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        UserLevelActivity.start(adapter.activity);
    }
}
