/*
 * Follows a multi-image upload for a comment. onResult ends the loading view and, when the upload
 * failed, resets the sending state and shows the error. onUrls passes the map's values, with the
 * saved text and ids, to publishComment.
 */
package com.duowan.bi.square;

import android.text.TextUtils;

import com.duowan.bi.entity.ImageUploadResult;
import com.duowan.bi.utils.uploader.MultiPicUploadTask;
import com.duowan.bi.view.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;

class DraftPicUploadCallback implements MultiPicUploadTask.Callback<ImageUploadResult> {
    final DraftDetailActivity activity;
    final String text;
    final long firstId;
    final long secondId;

    DraftPicUploadCallback(DraftDetailActivity activity, String text, long firstId, long secondId) {
        this.activity = activity;
        this.text = text;
        this.firstId = firstId;
        this.secondId = secondId;
    }

    @Override
    public void onResult(ImageUploadResult imageUploadResult) {
        if (activity.isDestroyed()) {
            return;
        }
        activity.dismissLoading();
        // A successful result only ends loading here; publishing happens in onUrls.
        if (!imageUploadResult.res) {
            activity.uploading = false;
            activity.commentBtn.setEnabled(true);
            String errorMsg = imageUploadResult.msg;
            ToastHelper.showError(TextUtils.isEmpty(errorMsg) ? "上传图片失败" : errorMsg);
        }
    }

    @Override
    public void onUrls(HashMap<String, String> imgHash) {
        if (activity.isDestroyed()) {
            return;
        }
        activity.dismissLoading();
        // The map keeps the order picked.
        activity.publishComment(text, new ArrayList<String>(imgHash.values()), firstId, secondId);
    }
}
