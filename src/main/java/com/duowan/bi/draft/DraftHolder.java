/*
 * Wraps one Draft in a public mutable field, set by the constructor.
 */
package com.duowan.bi.draft;

import com.duowan.bi.wup.ZB.Draft;

public class DraftHolder {
    public Draft draft;

    public DraftHolder(Draft draft) {
        this.draft = draft;
    }
}
