package com.duowan.bi.draft;

import com.duowan.bi.wup.ZB.Draft;

/**
 * Posted when a draft is removed; lists drop it.
 */
public class DraftRemovedHolder {
    /**
     * The removed draft; lists match it to drop it.
     */
    public Draft draft;

    public DraftRemovedHolder(Draft draft) {
        this.draft = draft;
    }
}
