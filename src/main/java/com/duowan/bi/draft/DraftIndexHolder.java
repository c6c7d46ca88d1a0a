/*
 * Pairs a Draft with an int position in two public mutable fields.
 */
package com.duowan.bi.draft;

import com.duowan.bi.wup.ZB.Draft;

public class DraftIndexHolder {
    public Draft draft;
    public int position;

    public DraftIndexHolder(Draft draft, int position) {
        this.draft = draft;
        this.position = position;
    }
}
