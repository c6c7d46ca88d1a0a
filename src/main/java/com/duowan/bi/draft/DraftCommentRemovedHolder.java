package com.duowan.bi.draft;

import com.duowan.bi.wup.ZB.Draft;

/**
 * Posted when a comment of a draft is removed; lists lower its comment count.
 */
public class DraftCommentRemovedHolder {
    /**
     * The draft whose comment was removed; lists match it to lower its count.
     */
    public Draft draft;

    public DraftCommentRemovedHolder(Draft draft) {
        this.draft = draft;
    }
}
