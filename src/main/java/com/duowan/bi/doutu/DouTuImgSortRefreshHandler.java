/*
 * Handles pull-to-refresh on the sort screen. A pull is allowed only when the library's default
 * check says the content can be pulled down, and starting a refresh reloads the category data.
 */
package com.duowan.bi.doutu;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class DouTuImgSortRefreshHandler implements PtrHandler {
    final DouTuImgSortActivity activity;

    DouTuImgSortRefreshHandler(DouTuImgSortActivity a) {
        activity = a;
    }

    @Override public void onRefreshBegin(PtrFrameLayout frame) {
        activity.initData();
    }

    @Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View headerView) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, headerView);
    }
}
