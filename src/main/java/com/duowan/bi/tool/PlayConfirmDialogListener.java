/*
 * Answers the mobile-data warning PlayVideoClickListener shows for an already cached preview. A
 * which value of 1 plays it on the fragment's player and sets mobilePlayAllowed, any other value
 * clears that flag, and the dialog is dismissed either way.
 */
package com.duowan.bi.tool;

import android.content.DialogInterface;
import android.view.View;

class PlayConfirmDialogListener implements DialogInterface.OnClickListener {
    final PlayVideoClickListener parent;
    final View view;

    PlayConfirmDialogListener(PlayVideoClickListener parent, View view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 1) {
            parent.fragment.videoPlayer.startPlay(view);
            MaterialVideoEditFragment.mobilePlayAllowed = true;
        } else {
            MaterialVideoEditFragment.mobilePlayAllowed = false;
        }
        dialog.dismiss();
    }
}
