/*
 * Dialog button handler for the submission screen: button 1 opens the app's system settings page,
 * and any other button does nothing beyond the dialog's own closing.
 */
package com.duowan.bi.square;

import android.content.DialogInterface;

import com.duowan.bi.utils.PermissionSettings;

class SubmissionExitDialogListener implements DialogInterface.OnClickListener {
    final SubmissionActivity activity;

    SubmissionExitDialogListener(SubmissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 1) {
            PermissionSettings.openAppSettings(activity);
        }
    }
}
