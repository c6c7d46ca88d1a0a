/*
 * Opens the user level screen from the adapter's activity whenever a row's title badge is tapped,
 * whatever row it is.
 */
package com.duowan.bi.square;

import android.view.View;

class RelationUserLevelClickListener implements View.OnClickListener {
    final RelationListAdapter adapter;

    RelationUserLevelClickListener(RelationListAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
        UserLevelActivity.start(this.adapter.activity);
    }
}
