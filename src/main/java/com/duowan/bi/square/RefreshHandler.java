/*
 * Pull-to-refresh handler for the topic screen. Starting a refresh reloads drafts from beginId 0
 * over the network only. A pull is allowed only while the list's canPullRefresh flag is set and
 * the library's default check finds the content at its top.
 */
package com.duowan.bi.square;

import android.view.View;

import com.ixtebex.lang.wup.CachePolicy;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class RefreshHandler implements PtrHandler {
    final TopicActivity activity;

    RefreshHandler(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrframe) {
        activity.loadDrafts(0L, true, CachePolicy.ONLY_NET);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrframe, View view, View view1) {
        return activity.listView.canPullRefresh && PtrDefaultHandler.checkContentCanBePulledDown(ptrframe, view, view1);
    }
}
