/*
 * Relays list scroll events to its owning PagedListFragment's listeners. State changes go only to
 * the scrollStateListener. Scroll positions go to it and to the scrollListener, the latter with
 * the owner's current headerOffset appended. Each listener is read per event and skipped when
 * null.
 */
package com.duowan.bi.square;

import android.widget.AbsListView;

import com.duowan.biger.BiOnScrollListener;

class PagedListScrollForwarder extends BiOnScrollListener
{
    final PagedListFragment owner;

    PagedListScrollForwarder(PagedListFragment pagedlistfragment)
    {
        super();
        owner = pagedlistfragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int i)
    {
        if (owner.scrollStateListener != null)
        {
            owner.scrollStateListener.onScrollStateChanged(abslistview, i);
        }
    }

    @Override
    public void onScroll(AbsListView abslistview, int i, int j, int k)
    {
        if (owner.scrollStateListener != null)
        {
            owner.scrollStateListener.onScroll(abslistview, i, j, k);
        }
        if (owner.scrollListener != null)
        {
            owner.scrollListener.onListScroll(abslistview, i, j, k, owner.headerOffset);
        }
    }
}
