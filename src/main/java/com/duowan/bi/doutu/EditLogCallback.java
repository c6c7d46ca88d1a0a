package com.duowan.bi.doutu;

import com.duowan.bi.net.ApiResponse;
import com.duowan.bi.net.ResponseCallback;
import com.duowan.bi.utils.LogUtils;

/**
 * The answer to storing a new text for the image; only logged.
 */
class EditLogCallback implements ResponseCallback {
    final DouTuEditActivity activity;

    EditLogCallback(DouTuEditActivity a) {
        activity = a;
    }

    @Override public void onResponse(ApiResponse response) {
        // Only the code is logged; the editor does not change either way.
        LogUtils.log("store doutu text: " + response.code);
    }
}
