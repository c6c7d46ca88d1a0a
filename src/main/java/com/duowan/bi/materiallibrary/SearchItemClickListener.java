/*
 * Opens the preview screen for a tapped search result, passing the adapter's full item list, the
 * tapped position, the query and preview data built by the search activity.
 */
package com.duowan.bi.materiallibrary;

import android.view.View;

import com.duowan.bi.entity.MorePreviewData;
import com.duowan.bi.utils.UrlNavigator;

class SearchItemClickListener implements View.OnClickListener {
    final MaterialSearchAdapter adapter;
    final int position;

    SearchItemClickListener(MaterialSearchAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // Nothing to preview when the list has been emptied.
        if (adapter.items.size() == 0) {
            return;
        }

        adapter.selectedPosition = position;

        // Assumes the adapter was created with a MaterialSearchActivity; any other activity makes
        // this cast throw ClassCastException.
        MorePreviewData data = ((MaterialSearchActivity) adapter.activity).buildPreviewData();

        UrlNavigator.openMaterialPreview(adapter.activity, adapter.items, position, data, adapter.query, 0);
    }
}
