/*
 * Handles the outcome of preparing the selected images for a submission. On success it hands the
 * image paths and the text on to uploadPicturesThenSubmit; on an error or an empty result it
 * clears the loading state, shows an error toast and makes the submit button clickable again.
 */
package com.duowan.bi.square;

import com.duowan.bi.utils.AppUtils;
import com.duowan.bi.view.ToastHelper;

import java.util.ArrayList;

class ImageSelectCallback implements AppUtils.Callback {
    final SubmissionActivity activity;
    final String content;

    ImageSelectCallback(SubmissionActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onError(String error, String params) {
        activity.dismissLoading();
        ToastHelper.showError("Gift图片太大");
        activity.submitButton.setClickable(true);
    }

    @Override
    public void onResult(ArrayList<String> results) {
        // The button is re-enabled only on these failure paths, because on success the upload
        // keeps the submission in progress.
        if (results.size() == 0) {
            activity.dismissLoading();
            ToastHelper.showError("请检查SD卡");
            activity.submitButton.setClickable(true);
        } else {
            activity.uploadPicturesThenSubmit(results, content);
        }
    }
}
