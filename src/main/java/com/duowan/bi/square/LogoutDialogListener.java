/*
 * Reacts to a logout dialog. Only when which equals 1 does it log out through UserSession and
 * start BiMainActivity with the flag value 67108864; any other button does nothing.
 */
package com.duowan.bi.square;

import android.content.DialogInterface;
import android.content.Intent;

import com.duowan.bi.BiMainActivity;
import com.duowan.bi.account.UserSession;

class LogoutDialogListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    LogoutDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(which == 1) {
            UserSession.logout2(this.activity);
            Intent i = new Intent(this.activity, BiMainActivity.class);
            i.setFlags(67108864);
            this.activity.startActivity(i);
        }

    }
}
