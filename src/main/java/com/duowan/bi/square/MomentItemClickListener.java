/*
 * Forwards list item clicks to the moment adapter, with the position shifted down by one.
 */
package com.duowan.bi.square;

import android.view.View;
import android.widget.AdapterView;

class MomentItemClickListener implements AdapterView.OnItemClickListener {
    final UserMomentListActivity activity;

    MomentItemClickListener(UserMomentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        // Position 0 becomes -1 and is ignored; position 3 maps to adapter item 2.
        position--;
        if (position >= 0)
            activity.momentAdapter.handleItemClick(position);
    }
}
