package com.duowan.bi.view;

import android.view.View;

/**
 * The cancel button dismisses the dialog first, then reports which 1.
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
            // 1 marks cancel; the confirm listener sends 0.
            dialog.clickListener.onClick(dialog.dialogInterface, 1);
        }
    }
}
