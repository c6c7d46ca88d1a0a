/*
 * Click handler that asks MaterialVideoEditFragment to show its generate confirmation; the clicked
 * view is not used.
 */
package com.duowan.bi.tool;

import android.view.View;

class PlayClickListener implements View.OnClickListener {
    final MaterialVideoEditFragment player;

    PlayClickListener(MaterialVideoEditFragment player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        player.showGenerateConfirm();
    }
}
