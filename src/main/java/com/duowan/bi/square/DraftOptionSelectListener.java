/*
 * Reacts to a choice in the draft options dialog: when the selected item's title equals
 * REPORT_LABEL, it asks the owning listener's adapter to show the report dialog for that
 * listener's draft.
 */
package com.duowan.bi.square;

import com.duowan.bi.view.ActionItem;
import com.duowan.bi.view.RadioDialog;

class DraftOptionSelectListener implements RadioDialog.RadioItemClickListener {
    final DraftOptionsClickListener owner;

    DraftOptionSelectListener(DraftOptionsClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(RadioDialog dialog, ActionItem item, Object data) {
        if (DraftListAdapter.REPORT_LABEL.equals(item.title)) {
            owner.adapter.showReportDialog(owner.draft);
        }
    }
}
