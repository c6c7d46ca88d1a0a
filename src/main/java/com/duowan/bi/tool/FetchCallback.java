/*
 * Handles a level task result for the video result activity. If the activity is not destroyed and
 * a result arrived, success plays the level-up animation and failure shows the result's message as
 * a toast.
 */
package com.duowan.bi.tool;

import com.duowan.bi.request2.LevelTaskRequest;
import com.duowan.bi.utils.TaskRunner;
import com.duowan.bi.view.ToastHelper;

class FetchCallback implements TaskRunner.TaskCallback<LevelTaskRequest.LevelTaskResult, Void> {

    final MaterialEditVideoResultActivity activity;

    FetchCallback(MaterialEditVideoResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void onResult(LevelTaskRequest.LevelTaskResult levelTaskResult) {
        // A destroyed activity or a null result skips both outcomes, so no UI is touched.
        if (!activity.isDestroyed() && levelTaskResult != null) {
            if (levelTaskResult.success) {
                LevelTaskRequest.showLevelUpAnimation(activity);
            } else {
                ToastHelper.showSuccess(levelTaskResult.message);
            }
        }
        // Returns null because the Void result carries nothing back to the task runner.
        return null;
    }
}
