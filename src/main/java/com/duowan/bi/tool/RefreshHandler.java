/*
 * Handles pull-to-refresh for MaterialFragment. It reloads page 1 through the same two paths as
 * load-more, and it lets a pull start only when the content can be pulled down.
 */
package com.duowan.bi.tool;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class RefreshHandler implements PtrHandler {
    final MaterialFragment fragment;

    RefreshHandler(MaterialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.dismissLoading();
        // Resetting page to 1 before loading means the next load-more asks for page 2 again.
        fragment.page = 1;
        if ("全部".equals(fragment.category.name)) {
            fragment.loadAllPage(fragment.page);
        } else {
            MaterialFragment.requestPage(fragment, fragment.page);
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Delegates to the library default, which lets a refresh start only when the content can
        // be pulled down.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
