package com.duowan.bi.doutu;

import android.graphics.drawable.Animatable;

import com.duowan.bi.view.ToastHelper;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * The share page's preview: a file that can't be shown is told to the user.
 */
class ShareImageControllerListener extends BaseControllerListener<ImageInfo> {
    final DouTuShareActivity activity;

    ShareImageControllerListener(DouTuShareActivity a) {
        activity = a;
    }

    @Override public void onFailure(String id, Throwable throwable) {
        // The base listener keeps its own handling; the toast comes after it.
        super.onFailure(id, throwable);
        ToastHelper.showError("图片加载失败");
    }
}
