/*
 * Reacts to the image load for the edit screen. On success it sizes the image and the transparent
 * edit surface drawn over it to fit the screen, marks the image as savable and redraws the typed
 * text. On failure it hides the surface and offers reload. It writes straight into the activity's
 * fields, so the activity's screenWidth, screenHeight and scale only hold real values after a
 * successful load.
 */
package com.duowan.bi.doutu;

import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.RelativeLayout;

import com.duowan.bi.utils.DimenUtils;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

class DouTuEditImageListener extends BaseControllerListener<ImageInfo> {
    final DouTuEditActivity activity;

    DouTuEditImageListener(DouTuEditActivity a) {
        activity = a;
    }

    @Override public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        super.onFinalImageSet(id, imageInfo, animatable);
        // A null imageInfo changes nothing, so the loading view stays up.
        if (imageInfo != null) {
            activity.editSurface.setVisibility(View.VISIBLE);
            activity.reloadBtn.setVisibility(View.GONE);
            activity.loadingView.setVisibility(View.GONE);

            activity.canSave = true;
            int imageWidth = imageInfo.getWidth();
            int imageHeight = imageInfo.getHeight();
            // The fit box is a square as wide as the display minus 30dp; the longer image side
            // fills it and the other side shrinks in proportion.
            int maxW = activity.getResources().getDisplayMetrics().widthPixels - DimenUtils.dipToPixels(30, activity.getResources().getDisplayMetrics());
            activity.screenWidth = activity.screenHeight = maxW;
            // Example: with a 1000px box, a 400x200 image has ratio 2, so height becomes
            // 1000*200/400 = 500 and width stays 1000; a 200x400 image gives width 500 instead.
            // Multiplying before dividing keeps integer precision.
            if ((float) imageWidth / imageHeight > 1) {
                activity.screenHeight = activity.screenHeight * imageHeight / imageWidth;
            } else {
                activity.screenWidth = activity.screenWidth * imageWidth / imageHeight;
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.imageView.getLayoutParams();
            params.width = activity.screenWidth;
            params.height = activity.screenHeight;
            activity.imageView.setLayoutParams(params);
            // The same params object keeps the surface exactly over the image.
            activity.editSurface.setLayoutParams(params);

            activity.editSurface.setVisibility(View.VISIBLE);
            // Z order on top plus a transparent pixel format lets the surface draw text over the
            // image while the image below still shows.
            activity.editSurface.setZOrderOnTop(true);
            SurfaceHolder holder = activity.editSurface.getHolder();
            if (holder != null) {
                holder.setFormat(PixelFormat.TRANSPARENT);
            }
            // Ratio of displayed to real pixels, e.g. 1000/400 = 2.5; it is handed to the surface
            // before the text is redrawn.
            activity.scale = (float) activity.screenWidth / imageWidth;
            activity.editSurface.setScale(activity.scale);
            activity.drawTextOnImage(activity.textInput.getText().toString());
        }
    }

    @Override public void onFailure(String id, Throwable throwable) {
        super.onFailure(id, throwable);
        activity.editSurface.setVisibility(View.GONE);
        activity.showReloadButton();
        activity.reloadBtn.setEnabled(true);
    }
}
