/*
 * Receives the local images prepared for a comment and either hands them, with the comment text
 * and the two ids, to uploadPicsAndPublish, or on failure clears the sending state and shows an
 * error.
 */
package com.duowan.bi.square;

import com.duowan.bi.utils.AppUtils;
import com.duowan.bi.view.ToastHelper;

import java.util.ArrayList;

class DraftImagePickCallback implements AppUtils.Callback {
    final DraftDetailActivity activity;
    final String text;
    final long firstId;
    final long secondId;

    DraftImagePickCallback(DraftDetailActivity activity, String text, long firstId, long secondId) {
        this.activity = activity;
        this.text = text;
        this.firstId = firstId;
        this.secondId = secondId;
    }

    @Override
    public void onResult(ArrayList<String> localImgs) {
        // An empty list is treated as a storage problem; the loading view, uploading flag and
        // comment button are reset so the user can send again.
        if (localImgs.size() == 0) {
            activity.dismissLoading();
            activity.uploading = false;
            activity.commentBtn.setEnabled(true);
            ToastHelper.showError("请检查SD卡");
        } else {
            activity.uploadPicsAndPublish(localImgs, text, firstId, secondId);
        }
    }

    @Override
    public void onError(String errPath, String errMsg) {
        activity.dismissLoading();
        activity.uploading = false;
        // This path re-enables the comment button, like onResult.
        activity.commentBtn.setEnabled(true);
        ToastHelper.showError("Gift图片太大");
    }
}
