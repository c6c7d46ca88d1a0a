/*
 * Handles a tap on a relation row's follow button: it chooses follow or unfollow from the row's
 * current relation and sends a ModRelationRequest through the adapter, with a
 * FollowResponseCallback that applies the server's answer to the same row.
 */
package com.duowan.bi.square;

import android.view.View;
import android.widget.TextView;

import com.duowan.bi.request2.ModRelationRequest;
import com.duowan.bi.utils.LogUtils;
import com.duowan.bi.wup.ZB.RelationItem;

class FollowClickListener implements View.OnClickListener {
    final RelationListAdapter adapter;
    final RelationItem item;
    final TextView textView;

    FollowClickListener(RelationListAdapter adapter, RelationItem item, TextView textView) {
        this.adapter = adapter;
        this.item = item;
        this.textView = textView;
    }

    public void onClick(View v) {
        // A row without a profile id has no user to follow.
        if (!RelationListAdapter.hasUserId(this.item)) {
            return;
        }
        LogUtils.log("before: " + this.item.iRelation);
        // Bit 0 of iRelation means the viewer already follows, so relations 1 and 3 give type 2
        // (unfollow) and relations 0 and 2 give type 1 (follow).
        int followType = (this.item.iRelation & 1) == 0 ? 1 : 2;
        this.adapter.sendRelationRequest(new FollowResponseCallback(this, v,followType), new ModRelationRequest(followType, this.item.tUserProfile.tId.lUid, 1));
    }
}
