package com.duowan.bi.view;

import android.view.View;

/**
 * The confirm button dismisses the dialog first, then reports which 0.
 */
class ChoiceDialogConfirmListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    ChoiceDialogConfirmListener(ConfirmDialog confirmDialog) {
        dialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.clickListener != null) {
            // 0 marks confirm; the cancel listener sends 1.
            dialog.clickListener.onClick(dialog.dialogInterface, 0);
        }
    }
}
