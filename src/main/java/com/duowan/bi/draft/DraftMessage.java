package com.duowan.bi.draft;

import com.duowan.bi.wup.ZB.Draft;

/**
 * Wraps a single draft as a message object.
 */
public class DraftMessage {
    public Draft draft;

    public DraftMessage(Draft draft) {
        this.draft = draft;
    }
}
