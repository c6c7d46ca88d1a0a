/*
 * Ends a multi-image upload for a submission. onUrls takes the uploaded URLs and submits the
 * suggestion text with them; onResult reports a failed upload with the server's message or a
 * fallback text, and always re-enables the submit button.
 */
package com.duowan.bi.square;

import android.text.TextUtils;

import com.duowan.bi.entity.ImageUploadResult;
import com.duowan.bi.utils.uploader.MultiPicUploadTask;
import com.duowan.bi.view.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;

class ImageUploadCallback implements MultiPicUploadTask.Callback<ImageUploadResult> {
    final SubmissionActivity activity;
    final String content;

    ImageUploadCallback(SubmissionActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onUrls(HashMap<String, String> data) {
        // A null map only hides the loading view: nothing is submitted, and the button is not
        // re-enabled here.
        activity.dismissLoading();
        if (data != null) {
            // The order of the URLs follows the map, which keeps the order of selection.
            activity.submitSuggestion(new ArrayList<>(data.values()), content);
        }
    }

    @Override
    public void onResult(ImageUploadResult errorMsg) {
        activity.dismissLoading();
        // A successful result shows no toast, but the button is still re-enabled below.
        if (!errorMsg.res) {
            String msg = errorMsg.msg;
            ToastHelper.showError(TextUtils.isEmpty(msg) ? "上传图片失败" : msg);
        }
        activity.submitButton.setClickable(true);
    }
}
