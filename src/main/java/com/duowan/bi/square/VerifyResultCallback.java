/*
 * Handles the result of a level task started from SettingActivity. Nothing happens once the
 * activity is destroyed or when the result is null. A successful result plays the level-up
 * animation; otherwise result.message is shown in a success-styled toast.
 */
package com.duowan.bi.square;

import com.duowan.bi.request2.LevelTaskRequest;
import com.duowan.bi.utils.TaskRunner;
import com.duowan.bi.view.ToastHelper;

class VerifyResultCallback implements TaskRunner.TaskCallback<LevelTaskRequest.LevelTaskResult, Void> {
    final SettingActivity activity;

    VerifyResultCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void onResult(LevelTaskRequest.LevelTaskResult result) {
        if(!this.activity.isDestroyed() && result != null) {
            if(result.success) {
                LevelTaskRequest.showLevelUpAnimation(this.activity);
            } else {
                ToastHelper.showSuccess(result.message);
            }
        }

        return null;
    }
}
