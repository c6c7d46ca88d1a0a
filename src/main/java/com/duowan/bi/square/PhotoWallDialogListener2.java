package com.duowan.bi.square;

import android.content.DialogInterface;

/**
 * Dialog item handler for the photo wall editor; item 0 opens the camera, item 1 the album, any
 * other index does nothing.
 */
class PhotoWallDialogListener2 implements DialogInterface.OnClickListener {
    final UserPhotoWallEditActivity activity;

    PhotoWallDialogListener2(UserPhotoWallEditActivity userPhotoWallEditActivity) {
        this.activity = userPhotoWallEditActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (which == 1) {
            this.activity.openAlbum();
        } else if (which == 0) {
            this.activity.openCamera();
        }
    }
}
