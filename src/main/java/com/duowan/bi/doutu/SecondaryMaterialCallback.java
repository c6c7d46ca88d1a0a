/*
 * Takes the answer to the material detail request and hands its tag data to the secondary screen,
 * but only while that screen is still usable.
 */
package com.duowan.bi.doutu;

import com.duowan.bi.entity.DouTuMaterialDetailRsp;
import com.duowan.bi.net.ApiResponse;
import com.duowan.bi.net.ResponseCallback;
import com.duowan.bi.request.DouTuMaterialDetailRequest;

/**
 * The tags of the set; "全部" is always shown, the server's tags after it.
 */
class SecondaryMaterialCallback implements ResponseCallback {
    final DouTuSecondaryActivity activity;

    SecondaryMaterialCallback(DouTuSecondaryActivity a) {
        activity = a;
    }

    @Override public void onResponse(ApiResponse response) {
        // The answer can arrive after the screen has closed, so nothing on it is touched then.
        if (activity.isActivityInvalid()) {
            return;
        }
        DouTuMaterialDetailRsp tags = response.getData(DouTuMaterialDetailRequest.class);
        // A negative code sends null instead of any data that came with the error.
        activity.showTags(response.code >= 0 ? tags : null);
    }
}
