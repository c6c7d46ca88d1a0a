/*
 * Drives pull-to-refresh for the relation list: a refresh resets beginId to 0 so the reload
 * fetches the first page and replaces the list.
 */
package com.duowan.bi.square;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class RelationListRefreshHandler implements PtrHandler {
    final UserRelationListActivity activity;

    RelationListRefreshHandler(UserRelationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrame) {
        this.activity.beginId = 0;
        this.activity.loadRelations(this.activity.beginId, this.activity.relationType);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrame, View content, View view2) {
        // Pulling is allowed only when the list has rows, its first visible position is 0 and that
        // row's top is at 0; then the library's default check decides, while an empty list can
        // never be pulled.
        return (this.activity.listView.getChildCount() == 0 || this.activity.listView.getChildAt(0).getTop() != 0 || this.activity.listView.getFirstVisiblePosition() != 0) ? false : PtrDefaultHandler.checkContentCanBePulledDown(ptrFrame, content, view2);
    }
}
