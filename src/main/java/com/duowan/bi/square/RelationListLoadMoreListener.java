/*
 * Loads the next page of relations when the list asks for more, starting from the activity's
 * current beginId and relation type.
 */
package com.duowan.bi.square;

import com.duowan.biger.BiBaseListView;

class RelationListLoadMoreListener implements BiBaseListView.OnLoadMoreListener {
    final UserRelationListActivity activity;

    RelationListLoadMoreListener(UserRelationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        this.activity.loadRelations(this.activity.beginId, this.activity.relationType);
    }
}
