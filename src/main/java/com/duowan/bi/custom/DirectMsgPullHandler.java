/*
 * Lets the session list be pulled down when its content is at the top, and on release calls
 * UserDirectMsgFragment.onVisible. LoadSessionCallback calls refreshComplete when a session list
 * answer arrives.
 */
package com.duowan.bi.custom;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull to refresh reloads the sessions from the server.
 */
class DirectMsgPullHandler implements PtrHandler {
    final UserDirectMsgFragment fragment;

    DirectMsgPullHandler(UserDirectMsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.onVisible();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
