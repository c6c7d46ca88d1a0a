package com.duowan.bi.square;

import android.view.View;

import com.ixtebex.lang.wup.CachePolicy;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull-to-refresh on the "me" screen: reloads the first page and the profile from the network.
 */
class MePtrHandler implements PtrHandler {
    final MeActivity activity;

    MePtrHandler(MeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Begin id 0 asks for the first page, and ONLY_NET skips cached data.
        activity.loadDrafts(0L, CachePolicy.ONLY_NET);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A refresh starts only when the content is scrolled to its top and cannot be pulled
        // further down.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
