/*
 * Drives SquareFragment's pull-to-refresh. A refresh reloads the unread count and the data, then
 * passes the refresh layout to the current child page if that page implements RefreshCallback.
 */
package com.duowan.bi.square;

import android.support.v4.app.Fragment;
import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PullRefreshHandler implements PtrHandler {
    final SquareFragment host;

    PullRefreshHandler(SquareFragment host) {
        this.host = host;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        this.host.loadUnreadMsgNum();
        this.host.requestData(false);
        Fragment f = this.host.fragmentAdapter.getCurrentFragment();
        if(f != null && f instanceof SquareFragment.RefreshCallback) {
            ((SquareFragment.RefreshCallback)f).onRefreshLayout(this.host.refreshLayout);
        }

    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pulling is allowed only with the list at its very top (first item visible with a top of
        // 0), a scroll state that is neither 1 nor 2, and the library's default check passing.
        return this.host.firstItemTop == 0 && this.host.firstVisibleIndex == 0 && this.host.scrollState != 1 && this.host.scrollState != 2 && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

}
