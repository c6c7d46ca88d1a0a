/*
 * On a load-more request, fetches the next page of the user's drafts from the network only, using
 * the nextBeginId cursor set by the last non-empty draft reply.
 */
package com.duowan.bi.square;

import com.duowan.biger.BiBaseListView;
import com.ixtebex.lang.wup.CachePolicy;

class UserDraftLoadMoreListener implements BiBaseListView.OnLoadMoreListener {
    final UserDraftListActivity activity;

    UserDraftLoadMoreListener(UserDraftListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadList(activity.nextBeginId, CachePolicy.ONLY_NET);
    }
}
