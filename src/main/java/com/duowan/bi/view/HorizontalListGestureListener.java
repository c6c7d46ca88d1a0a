/*
 * Turns gestures on a HorizontalListView into list behavior. Down and fling are handed back to the
 * view. Scroll distance is added to its scrollX under the view's lock and followed by a relayout.
 * Taps and long presses are hit-tested against each child in screen coordinates to fire the click,
 * selected and long-click listeners. Fling and scroll return false without acting while
 * scrollDisabled is set.
 */
package com.duowan.bi.view;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class HorizontalListGestureListener extends GestureDetector.SimpleOnGestureListener {
    final HorizontalListView listView;

    HorizontalListGestureListener(HorizontalListView view) {
        listView = view;
    }

    @Override
    public boolean onDown(MotionEvent ev) {
        return listView.handleDown(ev);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (listView.scrollDisabled) {
            return false;
        }
        return listView.handleFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (listView.scrollDisabled) {
            return false;
        } else {
            synchronized (listView) {
                // Locks the list view, as the data observer does for dataChanged. distanceX is the
                // previous minus the current position, so dragging the finger left makes scrollX
                // grow.
                listView.scrollX += (int) distanceX;
            }
            listView.requestLayout();
            return true;
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        for (int i = 0; i < listView.getChildCount(); i++) {
            View child = listView.getChildAt(i);
            if (isEventInsideView(event, child)) {
                if (listView.itemClickListener != null) {
                    // The position passed on is the child index plus firstPosition plus one. For
                    // example, with firstPosition 4, the first child (i = 0) reports position 5
                    // and the adapter's id for position 5.
                    listView.itemClickListener.onItemClick(listView, child, i + 1 + listView.firstPosition,
                                                           listView.adapter.getItemId(i + 1 + listView.firstPosition));
                }
                if (listView.itemSelectedListener != null) {
                    listView.itemSelectedListener.onItemSelected(listView, child, i + 1 + listView.firstPosition,
                                                                 listView.adapter.getItemId(i + 1 + listView.firstPosition));
                }
                // Only the first child containing the tap fires listeners.
                break;
            }
        }
        // The tap is reported as consumed even when it hits no child.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent event) {
        int childCount = listView.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = listView.getChildAt(i);
            if (isEventInsideView(event, child)) {
                if (listView.itemLongClickListener != null) {
                    listView.itemLongClickListener.onItemLongClick(listView, child, i + 1 + listView.firstPosition,
                                                                   listView.adapter.getItemId(i + 1 + listView.firstPosition));
                }
                break;
            }
        }
    }

    /**
     * Builds the child's bounds from its on-screen location and compares them with the event's raw
     * screen coordinates, so both sides use the same coordinate space whatever the list's own
     * offset.
     */
    private boolean isEventInsideView(MotionEvent e, View view) {
        Rect viewRect = new Rect();
        int[] childPosition = new int[2];
        view.getLocationOnScreen(childPosition);
        int left = childPosition[0];
        int right = left + view.getWidth();
        int top = childPosition[1];
        int bottom = top + view.getHeight();
        viewRect.set(left, top, right, bottom);
        return viewRect.contains((int) e.getRawX(), (int) e.getRawY());
    }
}
