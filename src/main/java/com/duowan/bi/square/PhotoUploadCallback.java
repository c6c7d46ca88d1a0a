/*
 * Receives the outcome of uploading the photo wall's new pictures. onResult re-enables submit and
 * closes loading, and on failure shows the upload's message or a default text. onUrls merges the
 * kept paths with the uploaded URLs and passes the list to submitToServer, whose reply goes on to
 * the save step.
 */
package com.duowan.bi.square;

import android.text.TextUtils;

import com.duowan.bi.entity.ImageUploadResult;
import com.duowan.bi.utils.uploader.MultiPicUploadTask;
import com.duowan.bi.view.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;

class PhotoUploadCallback implements MultiPicUploadTask.Callback<ImageUploadResult> {
    final UserPhotoWallEditActivity activity;

    PhotoUploadCallback(UserPhotoWallEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ImageUploadResult imageUploadResult) {
        this.activity.submitView.setClickable(true);
        this.activity.dismissLoading();
        if (!imageUploadResult.res) {
            String errorMsg = imageUploadResult.msg;
            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg = "上传图片失败";
            }
            ToastHelper.showError(errorMsg);
        }
    }

    /**
     * Builds the final picture list: kept original paths first, then the newly uploaded URLs, in
     * the order picked.
     */
    @Override
    public void onUrls(HashMap<String, String> uploadedUrls) {
        if (uploadedUrls != null) {
            int i;
            int i2;
            ArrayList picUrls = new ArrayList();
            // The uploaded URLs are read from the map's values, so their order is the map's
            // iteration order.
            ArrayList newUrls = new ArrayList(uploadedUrls.values());
            // A null originalPaths means no earlier pictures are kept, and the list holds only the
            // uploads.
            if (this.activity.originalPaths != null) {
                for (i = 0; i < this.activity.originalPaths.size(); i++) {
                    picUrls.add(this.activity.originalPaths.get(i));
                }
            }
            if (newUrls != null) {
                for (i2 = 0; i2 < newUrls.size(); i2++) {
                    picUrls.add(newUrls.get(i2));
                }
            }
            this.activity.submitToServer(picUrls);
        } else {
            // With no map nothing is submitted; only the submit view is made clickable again.
            this.activity.submitView.setClickable(true);
        }
    }
}
