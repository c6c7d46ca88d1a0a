package com.duowan.bi.square;

import android.view.View;

import com.duowan.bi.utils.UrlNavigator;
import com.duowan.bi.wup.ZB.RelationItem;

/**
 * Opens the moment list of the clicked user; a row without a profile id opens nothing.
 */
class RelationItemClickListener implements View.OnClickListener {
    final RelationListAdapter adapter;
    final RelationItem item;

    RelationItemClickListener(RelationListAdapter adapter, RelationItem relationItem) {
        this.adapter = adapter;
        this.item = relationItem;
    }

    public void onClick(View v) {
        if (!RelationListAdapter.hasUserId(this.item)) {
            return;
        }
        UrlNavigator.openUserMomentListWithUser(this.adapter.activity, this.item.tUserProfile.tBase, this.item.tUserProfile.tId.lUid);
    }
}
