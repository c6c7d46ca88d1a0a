/*
 * Handles a sign-in task result while the activity is alive and the result is non-null. In that
 * case it always sets the sign button to state 1. It then shows an already-signed toast, plays the
 * level-up animation on success, or otherwise shows the server's message.
 */
package com.duowan.bi.square;

import com.duowan.bi.request2.LevelTaskRequest;
import com.duowan.bi.utils.TaskRunner;
import com.duowan.bi.view.ToastHelper;

class MomentSignInCallback implements TaskRunner.TaskCallback<LevelTaskRequest.LevelTaskResult, Void> {
    final UserMomentListActivity activity;

    MomentSignInCallback(UserMomentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void onResult(LevelTaskRequest.LevelTaskResult leveltaskresult) {
        if (!activity.isDestroyed() && leveltaskresult != null) {
            activity.updateSignButton(1);
            // alreadyDone is checked before success, so a result with both flags set shows the
            // toast and not the animation.
            if (leveltaskresult.alreadyDone)
                ToastHelper.showSuccess("已签到！");
            else if (leveltaskresult.success)
                LevelTaskRequest.showLevelUpAnimation(activity);
            else
                ToastHelper.showSuccess(leveltaskresult.message);
        }
        return null;
    }
}
