/*
 * Reacts when Fresco sets the final preview image: sizes the preview view to the image, then fills
 * the form through FormShowRunnable on the UI thread.
 */
package com.duowan.bi.tool;

import android.graphics.drawable.Animatable;
import android.support.annotation.Nullable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

class PreviewImageListener extends BaseControllerListener<ImageInfo> {
    final MaterialEditFragment fragment;

    PreviewImageListener(MaterialEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo,
                                      @Nullable Animatable animatable) {
        // Skips when no image info arrives or the fragment is no longer attached, since
        // getActivity may then return null.
        if (imageInfo != null && fragment.isAdded()) {
            fragment.applyPreviewSize(imageInfo);
            fragment.getActivity().runOnUiThread(new FormShowRunnable(this));
        }
    }
}
