package com.duowan.bi.square;

import android.support.v4.view.PagerAdapter;

import com.duowan.bi.square.view.LoadingFooterView;
import com.duowan.biger.BiBaseListView;

/**
 * A paged list page: initListView takes the list and installs the scroll relay; footer is the
 * list's loading row.
 */
public abstract class BaseListFragment<T extends PagerAdapter> extends PagedListFragment<T> {
    protected LoadingFooterView footer;

    protected void initListView(BiBaseListView listView) {
        // Call once the list view exists; the list is handed over before the scroll relay is set
        // up.
        setListView(listView);
        setupScrollListener();
    }
}
