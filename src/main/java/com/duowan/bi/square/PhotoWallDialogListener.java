/*
 * Handles a dialog click for the photo wall edit screen. When which is 1, it opens the app's
 * system settings; any other value does nothing.
 */
package com.duowan.bi.square;

import android.content.DialogInterface;

import com.duowan.bi.utils.PermissionSettings;

class PhotoWallDialogListener implements DialogInterface.OnClickListener {
    final UserPhotoWallEditActivity activity;

    PhotoWallDialogListener(UserPhotoWallEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 1) {
            PermissionSettings.openAppSettings(activity);
        }
    }
}
