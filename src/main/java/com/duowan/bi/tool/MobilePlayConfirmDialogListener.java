/*
 * Answers the mobile-data warning from onVideoClick. A which value of 1 starts the download
 * through playVideo and sets the shared mobilePlayAllowed, so later taps skip the warning; any
 * other value clears the flag and dismisses the dialog.
 */
package com.duowan.bi.tool;

import android.content.DialogInterface;
import android.view.View;

class MobilePlayConfirmDialogListener implements DialogInterface.OnClickListener {
    final View view;
    final MaterialVideoEditFragment fragment;

    MobilePlayConfirmDialogListener(MaterialVideoEditFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 1) {
            fragment.playVideo(view);
            MaterialVideoEditFragment.mobilePlayAllowed = true;
        } else {
            MaterialVideoEditFragment.mobilePlayAllowed = false;
            dialog.dismiss();
        }
    }
}
