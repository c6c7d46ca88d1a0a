/*
 * Follows the image load for one preview page. On the final image it hides that page's progress
 * bar and records the position as loaded in the activity's loadedMap. On failure it shows an error
 * toast and hides the bar, unless the activity is already destroyed.
 */
package com.duowan.bi.materiallibrary;

import android.graphics.drawable.Animatable;
import android.view.View;
import android.widget.ProgressBar;

import com.duowan.bi.view.ToastHelper;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

class PreviewImageListener extends BaseControllerListener<ImageInfo> {
    final MaterialPreviewActivity.MaterialPreviewPagerAdapter previewHolder;
    final ProgressBar progressBar;
    final int position;

    PreviewImageListener(MaterialPreviewActivity.MaterialPreviewPagerAdapter previewHolder, ProgressBar progressBar, int position) {
        this.previewHolder = previewHolder;
        this.progressBar = progressBar;
        this.position = position;
    }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        super.onFinalImageSet(id, imageInfo, animatable);

        // With null imageInfo the spinner stays visible and the position is not recorded as
        // loaded.
        if (imageInfo != null) {
            progressBar.setVisibility(View.GONE);

            // Keyed by page position, so the activity can tell which pages have finished loading.
            previewHolder.activity.loadedMap.put(position, true);
        }
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        super.onFailure(id, throwable);

        if (!previewHolder.activity.isDestroyed()) {
            ToastHelper.showError("图片加载失败");
            progressBar.setVisibility(View.GONE);
        }
    }
}
