package com.duowan.bi.doutu;

import com.duowan.bi.BiBaseActivity;
import com.duowan.bi.request2.LevelTaskRequest;
import com.duowan.bi.utils.TaskRunner;
import com.duowan.bi.view.ToastHelper;

/**
 * The level task's answer on a DouTu screen: success plays the level-up animation, otherwise the
 * server's message.
 */
class SecondaryResultCallback implements TaskRunner.TaskCallback<LevelTaskRequest.LevelTaskResult, Void> {
    final BiBaseActivity activity;

    SecondaryResultCallback(BiBaseActivity a) {
        activity = a;
    }

    @Override public Void onResult(LevelTaskRequest.LevelTaskResult result) {
        // A screen that is finishing or gone, or a missing result, shows nothing.
        if (activity.isActivityInvalid() || result == null) {
            return null;
        }
        // A success plays the animation and no toast is shown.
        if (result.success) {
            LevelTaskRequest.showLevelUpAnimation(activity);
        } else {
            ToastHelper.showSuccess(result.message);
        }
        return null;
    }
}
