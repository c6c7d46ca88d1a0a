package com.duowan.bi.utils;

import android.content.Context;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.yancy.imageselector.ImageLoader;

final class ImageSelectorUtil$1 implements ImageLoader {
    final ResizeOptions resizeOptions;

    ImageSelectorUtil$1(ResizeOptions resizeOptions) {
        this.resizeOptions = resizeOptions;
    }

    @Override
    public void displayImage(Context context, String url, ImageView imageView) {
        AppUtils.loadResizedImage((SimpleDraweeView) imageView, url, resizeOptions);
    }
}
