/*
 * Handles a level task result for the normal result activity. When the activity is alive and a
 * result came back, success triggers the level-up animation and failure shows the returned message
 * as a toast.
 */
package com.duowan.bi.tool;

import com.duowan.bi.request2.LevelTaskRequest;
import com.duowan.bi.utils.TaskRunner;
import com.duowan.bi.view.ToastHelper;

class MaterialResultCallback implements TaskRunner.TaskCallback<LevelTaskRequest.LevelTaskResult, Void> {

    final MaterialEditNormalResutlActivity activity;

    MaterialResultCallback(MaterialEditNormalResutlActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void onResult(LevelTaskRequest.LevelTaskResult levelTaskResult) {
        // Both a destroyed activity and a missing result end the callback silently.
        if (!activity.isDestroyed() && levelTaskResult != null) {
            if (levelTaskResult.success) {
                LevelTaskRequest.showLevelUpAnimation(activity);
            } else {
                ToastHelper.showSuccess(levelTaskResult.message);
            }
        }
        // The Void return carries no value, so null is always returned.
        return null;
    }
}
