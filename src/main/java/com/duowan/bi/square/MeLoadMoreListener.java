package com.duowan.bi.square;

import com.duowan.biger.BiBaseListView;
import com.ixtebex.lang.wup.CachePolicy;

/**
 * Loads the next page of the signed-in user's drafts from the cursor the last page left.
 */
class MeLoadMoreListener implements BiBaseListView.OnLoadMoreListener {
    final MeActivity activity;

    MeLoadMoreListener(MeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // Next pages always skip the cache; nextBeginId must hold the cursor from the last page.
        activity.loadDrafts(activity.nextBeginId, CachePolicy.ONLY_NET);
    }
}
