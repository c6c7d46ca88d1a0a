/*
 * Pull-to-refresh handler for the draft detail screen: a pull resets draftDetailReqType to 0 and
 * reloads comments from the first page.
 */
package com.duowan.bi.square;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PtrRefreshHandler implements PtrHandler {

    final DraftDetailActivity activity;

    PtrRefreshHandler(DraftDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Setting 0 keeps DraftDetailCallback from scrolling to the reply area after this reload.
        activity.draftDetailReqType = 0;
        activity.loadDraftList(0);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull is allowed only when the list's canPullRefresh flag is set and PtrDefaultHandler
        // finds the content able to be pulled down.
        return activity.commentListView.canPullRefresh
                && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
