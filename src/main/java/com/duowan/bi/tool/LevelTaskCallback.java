package com.duowan.bi.tool;

import com.duowan.bi.request2.LevelTaskRequest;
import com.duowan.bi.utils.TaskRunner;
import com.duowan.bi.view.ToastHelper;

/**
 * Level-task reply for the result screen: a finished task shows the level-up animation, any other
 * answer its message; ignored once the screen is destroyed.
 */
class LevelTaskCallback implements TaskRunner.TaskCallback<LevelTaskRequest.LevelTaskResult, Void> {
    final MaterialEditNormalResutlActivity activity;

    LevelTaskCallback(MaterialEditNormalResutlActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void onResult(LevelTaskRequest.LevelTaskResult result) {
        if (!activity.isDestroyed() && result != null) {
            if (result.success) {
                LevelTaskRequest.showLevelUpAnimation(activity);
            } else {
                ToastHelper.showSuccess(result.message);
            }
        }
        return null;
    }
}
