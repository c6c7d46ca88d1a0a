/*
 * Handles the hot-search-word response for DouTuSearchActivity. On success it replaces the
 * activity's hotKeywords and redraws them. On a network failure with nothing to show, it hides the
 * hot section. A NET_NULL network result also shows a toast.
 */
package com.duowan.bi.doutu;

import android.view.View;

import com.duowan.bi.R;
import com.duowan.bi.entity.DouTuHotSearchWordRsp;
import com.duowan.bi.net.ApiResponse;
import com.duowan.bi.net.ErrorCode;
import com.duowan.bi.net.ResponseCallback;
import com.duowan.bi.request.DouTuHotSearchWordRequest;
import com.duowan.bi.view.ToastHelper;
import com.ixtebex.lang.wup.DataFrom;

class HotSearchWordCallback implements ResponseCallback {

    final DouTuSearchActivity activity;

    HotSearchWordCallback(DouTuSearchActivity context) {
        activity = context;
    }

    @Override
    public void onResponse(ApiResponse response) {
        // Responses can arrive after the activity is destroyed; they are then ignored entirely.
        if (!activity.isDestroyed()) {
            DouTuHotSearchWordRsp rsp = response.getData(DouTuHotSearchWordRequest.class);
            if (response.code >= 0 && rsp != null) {
                // Clearing before adding makes each success replace the list rather than grow it;
                // a null data field leaves it empty.
                activity.hotKeywords.clear();
                if (rsp.data != null) {
                    activity.hotKeywords.addAll(rsp.data);
                }
                activity.showHotKeywords();
            } else {
                // Only failures that came from the network hide the section, and only when no
                // keywords are already held, so earlier keywords stay visible.
                if (response.from == DataFrom.Net) {
                    if (response.code < 0 || rsp == null) {
                        if (activity.hotKeywords == null || activity.hotKeywords.size() <= 0) {
                            activity.hotTextView.setVisibility(View.GONE);
                            activity.hotKeywordsLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }

            if (response.from == DataFrom.Net) {
                if (response.code == ErrorCode.NET_NULL) {
                    ToastHelper.showErrorRes(R.string.net_null);
                }
            }
        }
    }
}
