/*
 * Lets the comment list be pulled down when its content is at the top, then reloads page 0.
 * CommentMsgCallback replaces the rows and ends the refresh header when the answer arrives.
 */
package com.duowan.bi.custom;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull to refresh loads the first page of comment messages again.
 */
class CommentMsgPullHandler implements PtrHandler {
    final CommentDraftFragment fragment;

    CommentMsgPullHandler(CommentDraftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.loadPage(0);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The pull starts only when the library helper reports that the content can be pulled
        // down.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
