package com.duowan.bi.square;

import com.duowan.biger.BiBaseListView;
import com.ixtebex.lang.wup.CachePolicy;

class TopicLoadMoreListener implements BiBaseListView.OnLoadMoreListener {
    final TopicActivity activity;

    TopicLoadMoreListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // Continues from draftBeginId, which the response callback advances. Results come from the
        // network only.
        activity.listView.startLoadMore();
        activity.loadDrafts(activity.draftBeginId, false, CachePolicy.ONLY_NET);
    }
}
