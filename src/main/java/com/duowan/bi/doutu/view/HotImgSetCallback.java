package com.duowan.bi.doutu.view;

import com.duowan.bi.entity.DouTuHotImgSetRsp;
import com.duowan.bi.net.ApiResponse;
import com.duowan.bi.net.ResponseCallback;
import com.duowan.bi.request.DouTuHotTuJiRequest;

/**
 * The hot image sets for the header; a failed load keeps what is shown.
 */
class HotImgSetCallback implements ResponseCallback {
    final DouTuMainHeaderView header;

    HotImgSetCallback(DouTuMainHeaderView h) {
        header = h;
    }

    @Override public void onResponse(ApiResponse response) {
        DouTuHotImgSetRsp sets = response.getData(DouTuHotTuJiRequest.class);
        // A negative code or missing data leaves the rows shown as they are.
        if (response.code >= 0 && sets != null) {
            header.showSets(sets);
        }
    }
}
