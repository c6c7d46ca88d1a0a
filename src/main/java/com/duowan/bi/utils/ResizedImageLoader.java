package com.duowan.bi.utils;

import android.content.Context;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.yancy.imageselector.ImageLoader;

final class ResizedImageLoader implements ImageLoader {
    final ResizeOptions resizeOptions;

    ResizedImageLoader(ResizeOptions resizeOptions) {
        this.resizeOptions = resizeOptions;
    }

    @Override
    public void displayImage(Context context, String url, ImageView imageView) {
        AppUtils.loadResizedImage((SimpleDraweeView) imageView, url, resizeOptions);
    }
}
