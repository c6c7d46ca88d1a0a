/*
 * Handles pull-to-refresh for the main list. Pulling is allowed only when the content can be
 * pulled down. A refresh reloads the header and restarts at page 1, fetched from the network only.
 */
package com.duowan.bi.doutu;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class DouTuMainRefreshHandler implements PtrHandler {
    final DouTuMainFragment fragment;

    DouTuMainRefreshHandler(DouTuMainFragment f) {
        fragment = f;
    }

    @Override public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.headerView.loadData();
        fragment.currentPage = 1;
        fragment.loadPage(fragment.currentPage, fragment.buildCachePolicy(fragment.currentPage, true));
    }

    @Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View headerView) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, headerView);
    }
}
