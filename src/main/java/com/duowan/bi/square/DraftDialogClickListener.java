/*
 * Dialog button handler that opens this app's system settings page when the button with index 1 is
 * pressed; any other button does nothing here.
 */
package com.duowan.bi.square;

import android.content.DialogInterface;

import com.duowan.bi.utils.PermissionSettings;

class DraftDialogClickListener implements DialogInterface.OnClickListener {
    final DraftDetailActivity activity;

    DraftDialogClickListener(DraftDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 1) {
            PermissionSettings.openAppSettings(activity);
        }
    }
}
