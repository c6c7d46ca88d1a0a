/*
 * Confirm dialog handler for the draft's more menu: button 0 asks the activity to delete the
 * draft, while any other button closes the dialog and dismisses the more-menu popup.
 */
package com.duowan.bi.square;

import android.content.DialogInterface;

import com.duowan.bi.view.ConfirmDialog;

class DraftMoreDialogListener implements DialogInterface.OnClickListener {
    final DraftDetailActivity activity;
    final ConfirmDialog dialog;

    DraftMoreDialogListener(DraftDetailActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dia, int which) {
        if (which == 0) {
            activity.deleteDraft();
        } else {
            dialog.close();
            activity.moreMenuPopup.dismiss();
        }
    }
}
