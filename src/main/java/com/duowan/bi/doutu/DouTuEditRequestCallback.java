/*
 * Handles the answer to the image-list request. A negative code, no data or an empty list shows
 * the reload button; otherwise the first entry becomes the activity's image, which is loaded
 * before the main image load starts.
 */
package com.duowan.bi.doutu;

import com.duowan.bi.entity.GetDouTuListidDataRsp;
import com.duowan.bi.net.ApiResponse;
import com.duowan.bi.net.ResponseCallback;
import com.duowan.bi.request.GetDouTuListidDataRequest;

class DouTuEditRequestCallback implements ResponseCallback {
    final DouTuEditActivity activity;

    DouTuEditRequestCallback(DouTuEditActivity a) {
        activity = a;
    }

    @Override public void onResponse(ApiResponse response) {
        GetDouTuListidDataRsp result = response.getData(GetDouTuListidDataRequest.class);
        if (response.code < 0 || result == null || result.size() <= 0) {
            activity.showReloadButton();
        } else {
            activity.hotImg = result.get(0);
            activity.loadHotImg(activity.hotImg);
            activity.loadImage();
        }
    }
}
