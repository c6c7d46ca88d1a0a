/*
 * Fresco controller listener for ImageFragment. On success it hides the overlay, sizes the photo
 * view to the decoded image and sets loaded, which enables saving. On failure, and only while the
 * fragment is attached, it hides the overlay, shows an error toast and keeps loaded false.
 */
package com.duowan.bi.common;

import android.graphics.drawable.Animatable;

import com.duowan.bi.view.ToastHelper;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

class ImageLoadListener extends BaseControllerListener<ImageInfo> {
    final ImageFragment owner;
    ImageLoadListener(ImageFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onFinalImageSet(String s, ImageInfo info, Animatable animatable) {
        super.onFinalImageSet(s, info, animatable);
        owner.hideLoading();
        // Null info leaves loaded unchanged, although the overlay is already hidden.
        if (info != null) {
            owner.photoView.update(info.getWidth(), info.getHeight());
            owner.loaded = true;
        }
    }

    @Override
    public void onFailure(String s, Throwable throwable) {
        super.onFailure(s, throwable);
        if (owner.isAdded()) {
            owner.hideLoading();
            ToastHelper.showError("图片加载失败");
            owner.loaded = false;
        }
    }
}
