/*
 * Fills SearchActivity's hot keyword list from a cache or network reply and shows it. A failed
 * network reply hides the hot section only when no keywords are held, so words from an earlier
 * reply stay visible. A NET_NULL code also shows an error toast.
 */
package com.duowan.bi.tool;

import android.view.View;

import com.duowan.bi.R;
import com.duowan.bi.entity.HotSearchRsp;
import com.duowan.bi.net.ApiResponse;
import com.duowan.bi.net.ErrorCode;
import com.duowan.bi.net.ResponseCallback;
import com.duowan.bi.request.HotSearchWordRequest;
import com.duowan.bi.utils.LogUtils;
import com.duowan.bi.view.ToastHelper;
import com.ixtebex.lang.wup.DataFrom;

class HotSearchCallback implements ResponseCallback {
    final SearchActivity activity;

    HotSearchCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse response) {
        if (activity.isDestroyed()) {
            return;
        }

        HotSearchRsp rsp = (HotSearchRsp) response.getData(HotSearchWordRequest.class);
        if (response.code >= 0 && rsp != null) {
            // The held list is cleared even when the reply has no list, which leaves the section
            // empty.
            activity.hotKeywords.clear();
            if (rsp.list != null) {
                activity.hotKeywords.addAll(rsp.list);
            }
            LogUtils.log(activity.hotKeywords);
            activity.showHotKeywords();
        }

        if (response.from == DataFrom.Net) {
            if (response.code < 0 || rsp == null) {
                if (activity.hotKeywords == null || activity.hotKeywords.size() <= 0) {
                    activity.hotKeywordsLayout.setVisibility(View.GONE);
                    activity.hotText.setVisibility(View.GONE);
                }
            }

            // This toast is independent of the hiding above, so it can appear while cached words
            // are still shown.
            if (response.code == ErrorCode.NET_NULL) {
                ToastHelper.showErrorRes(R.string.net_null);
            }
        }
    }
}
