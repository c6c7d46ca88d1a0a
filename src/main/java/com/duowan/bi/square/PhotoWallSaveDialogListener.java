package com.duowan.bi.square;

import android.content.DialogInterface;

/**
 * Unsaved-changes dialog of the photo wall editor; button 1 (its left, "不保存") leaves without saving,
 * button 0 (its right, "保存") saves the wall, any other index does nothing.
 */
class PhotoWallSaveDialogListener implements DialogInterface.OnClickListener {
    final UserPhotoWallEditActivity activity;

    PhotoWallSaveDialogListener(UserPhotoWallEditActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // These are item indices, not DialogInterface.BUTTON_* constants, which are negative and
        // would match neither branch.
        if (which == 1) {
            this.activity.finish();
        } else if (which == 0) {
            this.activity.submitPictures();
        }
    }
}
