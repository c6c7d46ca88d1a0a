/*
 * Handles a tap on a banner image. It reads the SelectedDraft that BannerPagerAdapter stored in
 * the view's tag under the banner id, then opens that draft's URL from the adapter's activity.
 * Last, it records an analytics event.
 */
package com.duowan.bi.square;

import android.view.View;

import com.duowan.bi.R;
import com.duowan.bi.utils.UrlNavigator;
import com.duowan.bi.wup.ZB.SelectedDraft;
import com.umeng.analytics.MobclickAgent;

class BannerClickListener implements View.OnClickListener {
    final BannerPagerAdapter adapter;

    BannerClickListener(BannerPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        SelectedDraft selectedDraft = (SelectedDraft)v.getTag(R.id.tool_main_header_banner);
        UrlNavigator.openUrl(this.adapter.activity, selectedDraft.sUrl);
        MobclickAgent.onEvent(this.adapter.activity, "squarebannerclick");
    }

}
