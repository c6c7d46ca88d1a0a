/*
 * Dialog click handler that opens this app's system settings page, using the form layout's
 * activity.
 */
package com.duowan.bi.tool.view;

import android.content.DialogInterface;

import com.duowan.bi.utils.PermissionSettings;

class SettingsDialogListener implements DialogInterface.OnClickListener {
        final MaterialFormLayout layout;

        SettingsDialogListener(MaterialFormLayout layout) {
            this.layout = layout;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Only which == 1 opens settings; any other value does nothing here.
            if (which == 1) {
                PermissionSettings.openAppSettings(layout.activity);
            }
        }
    }
