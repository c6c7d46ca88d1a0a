/*
 * Makes header and footer rows of a BiRecyclerView.WrapAdapter span the full grid width while
 * every other item takes one span; with 3 spans, a header at position 0 gets 3 and content items
 * get 1.
 */
package com.duowan.bi.view;

import android.support.v7.widget.GridLayoutManager;

class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final BiRecyclerView.WrapAdapter itemTypeChecker;
    final GridLayoutManager gridManager;

    GridSpanSizeLookup(BiRecyclerView.WrapAdapter itemTypeChecker, GridLayoutManager gridManager) {
        this.itemTypeChecker = itemTypeChecker;
        this.gridManager = gridManager;
    }

    @Override
    public int getSpanSize(int position) {
        if (itemTypeChecker.isHeaderPosition(position)
                || itemTypeChecker.isFooterPosition(position)) {
            return gridManager.getSpanCount();
        }
        return 1;
    }
}
