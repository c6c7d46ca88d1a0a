/*
 * Dialog click handler for DouTuEditActivity that opens the app's system settings page when the
 * button with index 1 is pressed.
 */
package com.duowan.bi.doutu;

import android.content.DialogInterface;

import com.duowan.bi.utils.PermissionSettings;

class EditDialogClickListener implements DialogInterface.OnClickListener {

    final DouTuEditActivity activity;

    EditDialogClickListener(DouTuEditActivity context) {
        activity = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other which value does nothing here.
        if (which == 1) {
            PermissionSettings.openAppSettings(activity);
        }
    }
}
