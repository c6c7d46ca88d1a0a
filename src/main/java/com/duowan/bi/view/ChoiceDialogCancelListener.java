package com.duowan.bi.view;

import android.view.View;

/**
 * The cancel button dismisses the dialog first, then reports which 0.
 */
class ChoiceDialogCancelListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    ChoiceDialogCancelListener(ConfirmDialog confirmDialog) {
        dialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.clickListener != null) {
            // 0 marks cancel; the confirm listener sends 1.
            dialog.clickListener.onClick(dialog.dialogInterface, 0);
        }
    }
}
