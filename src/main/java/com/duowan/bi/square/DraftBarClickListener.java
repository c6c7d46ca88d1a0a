/*
 * Click handler for a banner bar entry: it passes the owning BannerPagerAdapter's activity and its
 * stored bar info to DraftListAdapter.openBar, and does nothing when the info is null.
 */
package com.duowan.bi.square;

import android.view.View;

import com.duowan.bi.wup.ZB.DraftBarInfo;

/**
 * 点击bar信息
 */
class DraftBarClickListener implements View.OnClickListener {
    final BannerPagerAdapter owner;
    final DraftBarInfo info;

    DraftBarClickListener(BannerPagerAdapter owner, DraftBarInfo draftBarInfo) {
        this.owner = owner;
        info = draftBarInfo;
    }

    @Override
    public void onClick(View v) {
        if (info != null) {
            DraftListAdapter.openBar(owner.activity, info);
        }
    }
}
