/*
 * Handles a tap in the StringRadioDialog list: it marks the tapped position as selected in the
 * adapter, closes the dialog, then passes the position and the dialog's items to its listener, if
 * one is set.
 */
package com.duowan.bi.view;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {

    final StringRadioDialog owner;

    ItemClickListener(StringRadioDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.adapter.setSelectedIndex(position);
        owner.dismiss();
        if (owner.listener != null) {
            owner.listener.onItemSelected(owner, position, owner.items);
        }
    }
}
