/*
 * Ends a pull-to-refresh: clears refreshing so a new pull can start one, hides the icon, and stops
 * its spin.
 */
package com.duowan.bi.square.view;

import android.view.View;

class RefreshHideRunnable implements Runnable {
    final UserMomentListView owner;

    RefreshHideRunnable(UserMomentListView listView) {
        owner = listView;
    }

    @Override
    public void run() {
        owner.refreshing = false;
        owner.refreshIcon.setVisibility(View.GONE);
        owner.stopRefreshAnimation();
    }
}
