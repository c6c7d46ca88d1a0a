package com.duowan.bi.square;

import android.content.DialogInterface;

import com.duowan.bi.request2.ComplainDraftRequest;
import com.duowan.bi.wup.ZB.Draft;
import com.ixtebex.lang.wup.CachePolicy;
import com.ixtebex.lang.wup.WupClient;

/**
 * Sends a complaint for the draft when the dialog's confirm button is pressed.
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
        // Only the confirm button (1) sends the report; the cancel button just closes the dialog.
        if (which == 1) {
            ComplainDraftRequest request = new ComplainDraftRequest(draft.lDraftId);
            // The listener's own hash code serves as the request key.
            Integer hashCode = hashCode();
            WupClient.newRequest(hashCode, request).execute(CachePolicy.ONLY_NET, new ReportResultCallback(this));
        }
    }
}
