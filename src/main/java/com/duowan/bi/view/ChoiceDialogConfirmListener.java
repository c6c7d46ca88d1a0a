package com.duowan.bi.view;

import android.view.View;

/**
 * The confirm button dismisses the dialog first, then reports which 1.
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
            // 1 marks confirm; the cancel listener sends 0.
            dialog.clickListener.onClick(dialog.dialogInterface, 1);
        }
    }
}
