package com.duowan.bi.custom;

/**
 * The reply button of a comment message opens the reply bar for that comment.
 */
class ReplyTargetListener implements CommentDraftFragment.CommentTargetListener {
    final CommentDraftFragment fragment;

    ReplyTargetListener(CommentDraftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReplyTarget(long draftId, long uid, long comId, String nickname) {
        // showReply stores the comment's ids and enables send.
        fragment.showReply(draftId, uid, comId, nickname);
    }
}
