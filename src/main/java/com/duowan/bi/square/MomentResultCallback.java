/*
 * Shows the outcome of a level task on the moments screen: a successful result plays the level-up
 * animation, and any other result shows its message as a toast. Null results, and results that
 * arrive after the activity is destroyed, are dropped.
 */
package com.duowan.bi.square;

import com.duowan.bi.request2.LevelTaskRequest;
import com.duowan.bi.utils.TaskRunner;
import com.duowan.bi.view.ToastHelper;

class MomentResultCallback implements TaskRunner.TaskCallback<LevelTaskRequest.LevelTaskResult, Void> {
    final UserMomentListActivity activity;

    MomentResultCallback(UserMomentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void onResult(LevelTaskRequest.LevelTaskResult leveltaskresult) {
        if (!activity.isDestroyed()) {
            if (leveltaskresult != null) {
                if (leveltaskresult.success)
                    LevelTaskRequest.showLevelUpAnimation(activity);
                else
                    ToastHelper.showSuccess(leveltaskresult.message);
            }
        }
        // The callback's result type is Void, so null is the only value it can return.
        return null;
    }
}
