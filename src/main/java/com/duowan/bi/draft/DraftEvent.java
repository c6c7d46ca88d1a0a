package com.duowan.bi.draft;

import com.duowan.bi.wup.ZB.Draft;

/**
 * Wraps a single draft as an event object.
 */
public class DraftEvent {
    public Draft draft;

    public DraftEvent(Draft draft) {
        this.draft = draft;
    }
}
