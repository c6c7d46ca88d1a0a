package com.duowan.bi.view;

/**
 * Runnable that asks the horizontal list view for a new layout pass each time it runs.
 */
class HorizontalListLayoutRunner implements Runnable {
    final HorizontalListView listView;

    HorizontalListLayoutRunner(HorizontalListView lv) {
        listView = lv;
    }

    @Override
    public void run() {
        listView.requestLayout();
    }
}
