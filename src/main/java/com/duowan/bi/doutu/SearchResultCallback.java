/*
 * Receives a level-task result for the search screen and, while the activity is alive, plays the
 * level-up animation on success or shows the returned message as a toast otherwise.
 */
package com.duowan.bi.doutu;

import com.duowan.bi.request2.LevelTaskRequest;
import com.duowan.bi.utils.TaskRunner;
import com.duowan.bi.view.ToastHelper;

class SearchResultCallback implements TaskRunner.TaskCallback<LevelTaskRequest.LevelTaskResult, Void> {

    final DouTuSearchActivity activity;

    SearchResultCallback(DouTuSearchActivity context) {
        activity = context;
    }

    @Override
    public Void onResult(LevelTaskRequest.LevelTaskResult taskResult) {
        // A null result or a destroyed activity is ignored; returning null satisfies the Void
        // result type.
        if (!activity.isDestroyed() && taskResult != null) {
            if (taskResult.success) {
                LevelTaskRequest.showLevelUpAnimation(activity);
            } else {
                ToastHelper.showSuccess(taskResult.message);
            }
        }

        return null;
    }
}
