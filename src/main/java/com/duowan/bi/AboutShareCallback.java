package com.duowan.bi;

import com.duowan.bi.entity.AboutShareRsp;
import com.duowan.bi.net.ApiResponse;
import com.duowan.bi.net.ResponseCallback;
import com.duowan.bi.request.AboutShareRequest;

/**
 * Keeps the app's share page for the about screen's share button; a failed answer keeps none.
 */
class AboutShareCallback implements ResponseCallback {
    final AboutUsActivity activity;

    AboutShareCallback(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse response) {
        // A failed answer, a screen already closing, or a body without a url leaves shareInfo as
        // it was, since sharing needs the url.
        AboutShareRsp rsp = response.getData(AboutShareRequest.class);
        if (!activity.isActivityInvalid() && response.code >= 0 && rsp != null && rsp.url != null) {
            // A later good answer replaces the kept page.
            activity.shareInfo = rsp;
        }
    }
}
