package com.duowan.bi.custom;

import com.duowan.biger.BiBaseListView;

/**
 * The end of the list loads the next page of comment messages.
 */
class CommentMsgLoadMoreListener implements BiBaseListView.OnLoadMoreListener {
    final CommentDraftFragment fragment;

    CommentMsgLoadMoreListener(CommentDraftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // A cursor of 0 means nothing has loaded yet; -1 goes on to loadPage, which shows no more.
        if (fragment.nextBeginId != 0) {
            fragment.loadPage(fragment.nextBeginId);
        }
    }
}
