package com.duowan.bi.square;

import com.duowan.biger.BiBaseListView;

/**
 * Loads the next page of a draft's comments, from the begin id the last reply gave.
 */
class DraftLoadMoreListener implements BiBaseListView.OnLoadMoreListener {
    final DraftDetailActivity activity;

    DraftLoadMoreListener(DraftDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // lastBeginId is read when loading starts, so it must already hold the cursor from the
        // last reply.
        activity.loadDraftList(activity.lastBeginId);
    }
}
