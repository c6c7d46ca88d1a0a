/*
 * Opens the topic page for a bar card and logs an analytics event carrying the bar's name.
 */
package com.duowan.bi.square;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.duowan.bi.utils.UrlNavigator;
import com.duowan.bi.wup.ZB.DraftBarInfo;

class BarCardClickListener implements View.OnClickListener {
    final DraftListAdapter adapter;
    final DraftBarInfo barInfo;

    BarCardClickListener(DraftListAdapter adapter, DraftBarInfo barInfo) {
        this.adapter = adapter;
        this.barInfo = barInfo;
    }

    @Override
    public void onClick(View v) {
        // A null bar sends neither the event nor the navigation.
        if (barInfo != null) {
            MobclickAgent.onEvent(adapter.activity, "squarebarcardclickevent", barInfo.sName);
            UrlNavigator.openTopic(adapter.activity, barInfo, barInfo.iBarId);
        }
    }
}
