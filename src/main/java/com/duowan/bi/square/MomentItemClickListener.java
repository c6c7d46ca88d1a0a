package com.duowan.bi.square;

import android.view.View;
import android.widget.AdapterView;

class MomentItemClickListener implements AdapterView.OnItemClickListener {
    final UserMomentListActivity activity;

    MomentItemClickListener(UserMomentListActivity userMomentListActivity) {
        activity = userMomentListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // Positions are shifted down by one before reaching the adapter. Position 0 becomes -1 and
        // is ignored.
        i--;
        if (i >= 0)
            activity.momentAdapter.handleItemClick(i);
    }
}
