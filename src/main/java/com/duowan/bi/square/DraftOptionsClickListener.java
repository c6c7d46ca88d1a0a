/*
 * Shows a centered RadioDialog of draft options that closes on an outside touch. Its one item is
 * REPORT_LABEL, and the choice is handled by a DraftOptionSelectListener.
 */
package com.duowan.bi.square;

import android.view.Gravity;
import android.view.View;

import com.duowan.bi.view.RadioDialog;
import com.duowan.bi.wup.ZB.Draft;

class DraftOptionsClickListener implements View.OnClickListener {
    final DraftListAdapter adapter;
    final Draft draft;

    DraftOptionsClickListener(DraftListAdapter adapter, Draft draft) {
        this.adapter = adapter;
        this.draft = draft;
    }

    @Override
    public void onClick(View v) {
        RadioDialog dialog = new RadioDialog(adapter.activity);
        dialog.setItems(new String[] { DraftListAdapter.REPORT_LABEL });
        dialog.setGravity(Gravity.CENTER);
        dialog.setCancelOnTouchOutside(true);
        // The select listener reaches the adapter and the draft through this object, so both
        // fields must stay set.
        dialog.setItemClickListener(new DraftOptionSelectListener(this));
        dialog.show();
    }
}
