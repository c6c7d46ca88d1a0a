/*
 * Handles a click on an ad card in the draft list. It records an analytics event tagged with the
 * share id taken from the draft's URL, then opens that URL from the adapter's activity.
 */
package com.duowan.bi.square;

import android.text.TextUtils;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.duowan.bi.utils.UrlNavigator;
import com.duowan.bi.utils.UrlStringUtils;
import com.duowan.bi.wup.ZB.Draft;

class AdCardClickListener implements View.OnClickListener {
    final DraftListAdapter adapter;
    final Draft draft;

    AdCardClickListener(DraftListAdapter adapter, Draft draft) {
        this.adapter = adapter;
        this.draft = draft;
    }

    @Override
    public void onClick(View v) {
        String shareId = UrlStringUtils.getShareId(draft.sUrl);
        // The event is sent only when a share id can be extracted, but the URL is opened either
        // way.
        if (!TextUtils.isEmpty(shareId)) {
            MobclickAgent.onEvent(adapter.activity, "squareadcardclickevent", shareId);
        }
        UrlNavigator.openUrl(adapter.activity, draft.sUrl);
    }
}
