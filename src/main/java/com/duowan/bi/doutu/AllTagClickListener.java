package com.duowan.bi.doutu;

/**
 * "全部": the filter goes back to "all".
 */
class AllTagClickListener extends TagClickListener {
    AllTagClickListener(DouTuSecondaryActivity a) {
        // "all" is the tag value that stands for no filter.
        super(a, "all");
    }
}
