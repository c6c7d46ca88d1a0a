/*
 * Carries a Draft plus start and end indices; the constructor takes start before end, although the
 * fields are declared end first.
 */
package com.duowan.bi.draft;

import com.duowan.bi.wup.ZB.Draft;

public class DraftRangeHolder {
    public Draft draft;
    public int endIndex;
    public int startIndex;

    public DraftRangeHolder(Draft draft, int startIndex, int endIndex) {
        this.draft = draft;
        this.endIndex = endIndex;
        this.startIndex = startIndex;
    }
}
