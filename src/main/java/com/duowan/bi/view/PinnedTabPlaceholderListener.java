/*
 * Waits for the tab view to be measured, then gives the list a placeholder view exactly as tall as
 * the tab. The placeholder is created and added on the first pass with a nonzero height. While the
 * tab still measures 0, the listener stays registered and retries on each layout. After that it
 * removes itself.
 */
package com.duowan.bi.view;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;

class PinnedTabPlaceholderListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PinnedTabListView listView;

    PinnedTabPlaceholderListener(PinnedTabListView pinnedListView) {
        listView = pinnedListView;
    }

    @Override
    public void onGlobalLayout() {
        listView.tabHeight = listView.tabView.getMeasuredHeight();
        if (listView.tabHeight != 0) {
            // Guards against adding a second placeholder if the callback fires again before
            // removal takes effect.
            if (listView.placeholderView == null) {
                listView.placeholderView = new View(listView.getContext());
                listView.addPlaceholderView(listView.placeholderView);
            }
            // For example, a tab measured at 120 pixels gives a full-width, 120-pixel-tall
            // placeholder.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, listView.tabHeight);
            listView.placeholderView.setLayoutParams(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                listView.tabView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                //noinspection deprecation
                listView.tabView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        }
    }
}
