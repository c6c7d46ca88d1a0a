/*
 * Dialog click handler for MaterialVideoEditFragment. Only the button with value 0 acts: it calls
 * updateSizes and then sets resultIgnored on the fragment.
 */
package com.duowan.bi.tool;

import android.content.DialogInterface;

class DialogOkListener implements DialogInterface.OnClickListener {
    final MaterialVideoEditFragment player;

    DialogOkListener(MaterialVideoEditFragment player) {
        this.player = player;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            player.updateSizes();
            player.resultIgnored = true;
        }
    }
}
