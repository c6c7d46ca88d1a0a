/*
 * Relays adapter changes to a HorizontalListView. A change sets dataChanged under the view's lock,
 * and an invalidation resets the view. Both then force a redraw and a relayout.
 */
package com.duowan.bi.view;

import android.database.DataSetObserver;

class HorizontalListDataObserver extends DataSetObserver {
    final HorizontalListView listView;

    HorizontalListDataObserver(HorizontalListView lv) {
        listView = lv;
    }

    @Override
    public void onChanged() {
        synchronized (listView) {
            listView.dataChanged = true;
        }
        listView.invalidate();
        listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        listView.reset();
        listView.invalidate();
        listView.requestLayout();
    }
}
