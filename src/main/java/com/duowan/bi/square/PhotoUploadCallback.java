package com.duowan.bi.square;

import android.text.TextUtils;

import com.duowan.bi.entity.ImageUploadResult;
import com.duowan.bi.utils.uploader.MultiPicUploadTask;
import com.duowan.bi.view.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Upload callback for photo wall pictures; restores the submit button on every outcome so the user
 * can retry.
 */
class PhotoUploadCallback implements MultiPicUploadTask.Callback<ImageUploadResult> {
    final UserPhotoWallEditActivity activity;

    PhotoUploadCallback(UserPhotoWallEditActivity userPhotoWallEditActivity) {
        this.activity = userPhotoWallEditActivity;
    }

    @Override
    public void onResult(ImageUploadResult imageUploadResult) {
        this.activity.submitView.setClickable(true);
        this.activity.dismissLoading();
        // Only failures are reported here; success continues through onUrls, which submits the
        // combined list.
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
    public void onUrls(HashMap<String, String> hashMap) {
        if (hashMap != null) {
            int i;
            int i2;
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = new ArrayList(hashMap.values());
            if (this.activity.originalPaths != null) {
                for (i = 0; i < this.activity.originalPaths.size(); i++) {
                    arrayList.add(this.activity.originalPaths.get(i));
                }
            }
            if (arrayList2 != null) {
                for (i2 = 0; i2 < arrayList2.size(); i2++) {
                    arrayList.add(arrayList2.get(i2));
                }
            }
            this.activity.submitToServer(arrayList);
        } else {
            this.activity.submitView.setClickable(true);
        }
    }
}
