/*
 * Turns a task-notification response into a LevelTaskResult for a TaskRunner callback. On success
 * it also updates the level and title in the cached session profile. The callback is invoked once
 * per response, possibly with null.
 */
package com.duowan.bi.request2;

import android.text.TextUtils;

import com.duowan.bi.account.UserSession;
import com.duowan.bi.utils.TaskRunner;
import com.duowan.bi.wup.ZB.LevelTaskRsp;
import com.duowan.bi.wup.ZB.UserProfile;
import com.ixtebex.lang.wup.ResponseCallback;
import com.ixtebex.lang.wup.WupResponse;

final class LevelTaskCallback implements ResponseCallback {
    /**
     * Receives the task type from fetchLevelTask. Only the value 1 enables the already-done
     * handling below.
     */
    final int mode;
    final TaskRunner.TaskCallback callback;

    LevelTaskCallback(int mode, TaskRunner.TaskCallback callback) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public void onResponse(WupResponse response) {
        int code = response.getResultCode(LevelTaskRequest.class);
        LevelTaskRsp origin = (LevelTaskRsp) response.getResult(LevelTaskRequest.class);
        LevelTaskRequest.LevelTaskResult result = null;
        if (code > -1 && origin != null) {
            result = new LevelTaskRequest.LevelTaskResult();
            if (origin.iState == 1) {
                result.success = true;
                UserProfile profile = UserSession.getProfile();
                if (!(profile == null || profile.tBase == null)) {
                    profile.tBase.iLevel = origin.iLevel;
                    profile.tBase.sTitle = origin.sTitle;
                    profile.tBase.sTitleUrl = origin.sTitleUrl;
                }
            } else if (TextUtils.isEmpty(origin.sMsg)) {
                result = null;
            } else {
                result.message = origin.sMsg;
            }
        }
        // Result code -111 in mode 1 replaces whatever was built above with a result marked
        // alreadyDone, even when that was null.
        if (code == -111 && this.mode == 1) {
            result = new LevelTaskRequest.LevelTaskResult();
            result.alreadyDone = true;
        }
        this.callback.onResult(result);
    }
}
