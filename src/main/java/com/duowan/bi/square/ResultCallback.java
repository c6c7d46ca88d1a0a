/*
 * Reacts to a level task result for the fragment: success plays the level-up animation, otherwise
 * the result's message shows as a success-styled toast. Nothing happens if the fragment has no
 * activity or the result is null.
 */
package com.duowan.bi.square;

import com.duowan.bi.request2.LevelTaskRequest;
import com.duowan.bi.utils.TaskRunner;
import com.duowan.bi.view.ToastHelper;

class ResultCallback implements TaskRunner.TaskCallback<LevelTaskRequest.LevelTaskResult, Void> {
    final SquareFragment fragment;

    ResultCallback(SquareFragment fragment) {
        this.fragment = fragment;
    }

    public Void onResult(LevelTaskRequest.LevelTaskResult levelTaskResult) {
        if (!(this.fragment.getActivity() == null || levelTaskResult == null)) {
            if (levelTaskResult.success) {
                LevelTaskRequest.showLevelUpAnimation(this.fragment.getActivity());
            } else {
                ToastHelper.showSuccess(levelTaskResult.message);
            }
        }
        return null;
    }
}
