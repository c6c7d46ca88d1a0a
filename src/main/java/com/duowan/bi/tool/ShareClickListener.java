/*
 * Any click, on whatever view it is attached to, opens the login screen for the activity through
 * UrlNavigator.
 */
package com.duowan.bi.tool;

import android.view.View;

import com.duowan.bi.utils.UrlNavigator;

class ShareClickListener implements View.OnClickListener {
    final MaterialEditActivity activity;

    ShareClickListener(MaterialEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UrlNavigator.openLogin(activity);
    }

}
