/*
 * Handles the result of a level-task request for the main fragment. If the fragment's activity is
 * still alive and a result arrived, a success plays the level-up animation and a failure shows the
 * result's message through ToastHelper.
 */
package com.duowan.bi.doutu;

import com.duowan.bi.request2.LevelTaskRequest;
import com.duowan.bi.utils.TaskRunner;
import com.duowan.bi.view.ToastHelper;

class ResultCallback implements TaskRunner.TaskCallback<LevelTaskRequest.LevelTaskResult, Void> {

    final DouTuMainFragment fragment;

    ResultCallback(DouTuMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Void onResult(LevelTaskRequest.LevelTaskResult result) {
        // Returns early so nothing is shown once the activity is gone or finishing, or when no
        // result came back.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || result == null)
            return null;
        if (result.success) {
            LevelTaskRequest.showLevelUpAnimation(fragment.getActivity());
        } else {
            ToastHelper.showSuccess(result.message);
        }
        return null;
    }
}
