/*
 * Receives a draft-list response, stops the fragment's loading views, and passes the response with
 * its originating request to onDraftListLoaded.
 */
package com.duowan.bi.square;

import com.duowan.bi.request2.DraftListRequest;
import com.ixtebex.lang.wup.ResponseCallback;
import com.ixtebex.lang.wup.WupResponse;

class DraftListCallback implements ResponseCallback {
    final SquareDraftListFragment fragment;
    final DraftListRequest request;

    DraftListCallback(SquareDraftListFragment fragment, DraftListRequest request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void onResponse(WupResponse response) {
        // A fragment no longer attached to an activity gets no UI calls at all, and the response
        // is dropped.
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.dismissLoading();
        fragment.listView.finishLoadMore();
        // refreshLayout stays null until the fragment's onRefreshLayout has run.
        if (fragment.refreshLayout != null)
            fragment.refreshLayout.refreshComplete();
        fragment.onDraftListLoaded(response, request);
    }
}
