/*
 * Handles the contact-info prompt after a submission: button 1 opens SettingActivity, and every
 * button finishes the submission activity.
 */
package com.duowan.bi.square;

import android.content.DialogInterface;
import android.content.Intent;

class PostDraftDialogClickListener implements DialogInterface.OnClickListener {
    final PostDraftCallback owner;
    PostDraftDialogClickListener(PostDraftCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 1) {
            Intent i = new Intent(owner.activity, SettingActivity.class);
            owner.activity.startActivity(i);
        }
        owner.activity.finish();
    }
}
