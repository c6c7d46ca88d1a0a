/*
 * Handles the level task result after a save on the full result screen: success plays the level-up
 * animation, otherwise the result message is shown as a toast.
 */
package com.duowan.bi.tool;

import com.duowan.bi.request2.LevelTaskRequest;
import com.duowan.bi.utils.TaskRunner;
import com.duowan.bi.view.ToastHelper;

class SaveResultCallback implements TaskRunner.TaskCallback<LevelTaskRequest.LevelTaskResult, Void> {
    final MaterialEditFullResultActivity activity;

    SaveResultCallback(MaterialEditFullResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void onResult(LevelTaskRequest.LevelTaskResult result) {
        // A destroyed activity gets nothing, and a null result shows nothing either.
        if (activity.isDestroyed()) return null;
        if (result != null) {
            if (result.success) {
                LevelTaskRequest.showLevelUpAnimation(activity);
            } else {
                ToastHelper.showSuccess(result.message);
            }
        }
        return null;
    }
}
