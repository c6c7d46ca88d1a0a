/*
 * Pull-to-refresh hooks for the news list: a pull resets the fragment to page 1 and reloads it,
 * allowed only when the library's default check lets the content be pulled down.
 */
package com.duowan.bi.news;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class RefreshHandler implements PtrHandler {
    final NewsListFragment fragment;
    RefreshHandler(NewsListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.page = 1;
        fragment.loadPage(fragment.page);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
