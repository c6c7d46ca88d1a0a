/*
 * Pull-to-refresh handler for a user's draft list. A refresh reloads from beginId 0 over the
 * network only. Pulling is allowed only while the list's canPullRefresh flag is true and the
 * library's default check finds the content at its top.
 */
package com.duowan.bi.square;

import android.view.View;

import com.ixtebex.lang.wup.CachePolicy;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class UserDraftPtrHandler implements PtrHandler {
    final UserDraftListActivity activity;

    UserDraftPtrHandler(UserDraftListActivity userDraftListActivity2) {
        activity = userDraftListActivity2;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrframe) {
        activity.loadList(0L, CachePolicy.ONLY_NET);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrframe, View view, View view1) {
        return (activity.listView.canPullRefresh) && PtrDefaultHandler.checkContentCanBePulledDown(ptrframe, view, view1);
    }
}
