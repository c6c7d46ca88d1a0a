/*
 * Opens the bar named by a draft's tag through DraftListAdapter.openBar.
 */
package com.duowan.bi.square;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.duowan.bi.wup.ZB.DraftBarInfo;

class DraftBarTagClickListener implements View.OnClickListener {
    final DraftListAdapter adapter;
    final DraftBarInfo barInfo;

    DraftBarTagClickListener(DraftListAdapter adapter, DraftBarInfo barInfo) {
        this.adapter = adapter;
        this.barInfo = barInfo;
    }

    @Override
    public void onClick(View v) {
        // The analytics event is sent on every click, even when barInfo is null and nothing opens.
        MobclickAgent.onEvent(adapter.activity, "draftbartagclick");
        if (barInfo != null)
            DraftListAdapter.openBar(adapter.activity, barInfo);
    }
}
