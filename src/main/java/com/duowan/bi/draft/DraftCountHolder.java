/*
 * Pairs a Draft with an int count in two public mutable fields.
 */
package com.duowan.bi.draft;

import com.duowan.bi.wup.ZB.Draft;

public class DraftCountHolder {
    public Draft draft;
    public int count;

    public DraftCountHolder(Draft draft, int count) {
        this.draft = draft;
        this.count = count;
    }
}
