/*
 * On a load-more request, fetches the next page of moments from the network only, so the
 * nextBeginId cursor held by the activity decides which page comes back.
 */
package com.duowan.bi.square;

import com.duowan.biger.BiBaseListView;
import com.ixtebex.lang.wup.CachePolicy;

class MomentLoadMoreListener implements BiBaseListView.OnLoadMoreListener {
    final UserMomentListActivity activity;

    MomentLoadMoreListener(UserMomentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadMoments(activity.nextBeginId, CachePolicy.ONLY_NET);
    }
}
