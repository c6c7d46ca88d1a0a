/*
 * Orders Integer indices from largest to smallest, so [1, 4, 2] sorts to [4, 2, 1].
 * VideoListAdapter.deleteChecked uses it so that removals run from the end of the list.
 */
package com.duowan.bi.square;

import java.util.Comparator;

class IndexDescComparator implements Comparator<Integer> {
    final VideoListAdapter adapter;

    IndexDescComparator(VideoListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(Integer lhs, Integer rhs) {
        return this.compareDesc(lhs, rhs);
    }

    public int compareDesc(Integer lhs, Integer rhs) {
        return lhs.intValue() > rhs.intValue() ? -1 : (lhs.intValue() < rhs.intValue() ? 1 : 0);
    }

}
