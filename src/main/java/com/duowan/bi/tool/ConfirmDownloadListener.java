/*
 * Handles the answer from a dialog that asks whether to download the video. The choice is stored
 * in the static mobilePlayAllowed flag on MaterialVideoEditFragment, and acceptance also starts
 * the download on the activity.
 */
package com.duowan.bi.tool;

import android.content.DialogInterface;
import android.view.View;

class ConfirmDownloadListener implements DialogInterface.OnClickListener {
    final MaterialEditVideoResultActivity activity;
    final boolean reloadFlag;
    final View view;

    ConfirmDownloadListener(MaterialEditVideoResultActivity activity, boolean reloadAfter, View view) {
        this.activity = activity;
        this.reloadFlag = reloadAfter;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only index 1 counts as acceptance. Any other value clears the flag and closes the dialog
        // without downloading.
        if (which == 1) {
            MaterialVideoEditFragment.mobilePlayAllowed = true;
            activity.downloadVideo(reloadFlag, view);
        } else {
            MaterialVideoEditFragment.mobilePlayAllowed = false;
            dialog.dismiss();
        }
    }
}
