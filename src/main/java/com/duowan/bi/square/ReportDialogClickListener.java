package com.duowan.bi.square;

import android.content.DialogInterface;

import com.duowan.bi.request2.ComplainDraftRequest;
import com.duowan.bi.wup.ZB.Draft;
import com.ixtebex.lang.wup.CachePolicy;
import com.ixtebex.lang.wup.WupClient;

/**
 * Sends a complaint for the draft when the first dialog button is pressed.
 */
class ReportDialogClickListener implements DialogInterface.OnClickListener {
    final DraftListAdapter adapter;
    final Draft draft;

    ReportDialogClickListener(DraftListAdapter adapter, Draft draft) {
        this.adapter = adapter;
        this.draft = draft;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only index 0 sends the report; every other button just closes the dialog.
        if (which == 0) {
            ComplainDraftRequest request = new ComplainDraftRequest(draft.lDraftId);
            // The listener's own hash code serves as the request key.
            Integer hashCode = hashCode();
            WupClient.newRequest(hashCode, request).execute(CachePolicy.ONLY_NET, new ReportResultCallback2(this));
        }
    }
}
