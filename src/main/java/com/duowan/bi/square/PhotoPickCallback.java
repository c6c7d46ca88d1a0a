/*
 * Handles the outcome of photo selection for the edit activity. On an error, the loading view is
 * dismissed, an error toast is shown and submit is re-enabled. An empty result dismisses loading
 * and asks the user to check the SD card. Any selected photos are passed on for upload.
 */
package com.duowan.bi.square;

import java.util.ArrayList;

import com.duowan.bi.utils.AppUtils;
import com.duowan.bi.view.ToastHelper;

class PhotoPickCallback implements AppUtils.Callback {
    final UserPhotoWallEditActivity activity;

    PhotoPickCallback(UserPhotoWallEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String photoPath, String message) {
        activity.dismissLoading();
        ToastHelper.showError("Gift图片太大");
        activity.submitView.setEnabled(true);
    }

    @Override
    public void onResult(ArrayList<String> selectedPhotos) {
        if (selectedPhotos.size() == 0) {
            activity.dismissLoading();
            ToastHelper.showError("请检查SD卡");
            activity.submitView.setClickable(true);
        } else {
            activity.uploadPictures(selectedPhotos);
        }
    }
}
