package com.duowan.bi.doutu;

import android.view.View;

/**
 * A tag filters the set's images: it is marked selected and page 1 of that tag is loaded.
 */
class TagClickListener implements View.OnClickListener {
    final DouTuSecondaryActivity activity;
    final String tag;

    TagClickListener(DouTuSecondaryActivity a, String t) {
        activity = a;
        tag = t;
    }

    @Override public void onClick(View v) {
        // Only the tapped view stays marked; every other child of tagLayout is unmarked.
        for (int i = 0; i < activity.tagLayout.getChildCount(); i++) {
            activity.tagLayout.getChildAt(i).setSelected(activity.tagLayout.getChildAt(i) == v);
        }
        // Set before loadPage, so page 1 is loaded for this tag.
        activity.selectedTag = tag;
        // No page of this tag is loaded yet: paging and a retry start again at page 1.
        activity.firstPage = 0;
        activity.loadPage(1);
    }
}
