/*
 * Answers the dialog MaterialVideoEditFragment shows after a quick storage denial: a which value
 * of 1 opens this app's system settings page, and any other value does nothing here.
 */
package com.duowan.bi.tool;

import android.content.DialogInterface;

import com.duowan.bi.utils.PermissionSettings;

class MaterialVideoDataDialogListener implements DialogInterface.OnClickListener {
    final MaterialVideoEditFragment fragment;

    MaterialVideoDataDialogListener(MaterialVideoEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 1) {
            PermissionSettings.openAppSettings(fragment.getActivity());
        }
    }
}
