/*
 * Pull-to-refresh handler for ToolMainFragment. A refresh requests the unread count and the main
 * data again. A pull is allowed only when the library's default check finds that the content can
 * be pulled down.
 */
package com.duowan.bi.tool;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class MainRefreshHandler implements PtrHandler {
    final ToolMainFragment fragment;

    MainRefreshHandler(ToolMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.requestUnreadCount();
        fragment.requestMain();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
