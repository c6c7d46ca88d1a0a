/*
 * A Fresco controller listener for the activity's result preview. When the final image arrives, it
 * sizes the preview view to fit the image's aspect ratio inside the activity's preview box, then
 * shows the share and save buttons. A null image info or a load failure instead dismisses loading,
 * shows an error toast and logs an analytics event. It reads and writes the activity's fields
 * directly.
 */
package com.duowan.bi.tool;

import android.graphics.drawable.Animatable;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import com.duowan.bi.view.DensityUtils;
import com.duowan.bi.view.ToastHelper;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.umeng.analytics.MobclickAgent;

class ResultImageListener extends BaseControllerListener<ImageInfo> {
    final MaterialEditNormalResutlActivity activity;

    ResultImageListener(MaterialEditNormalResutlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
        activity.dismissLoading();
        if (imageInfo == null) {
            ToastHelper.showError("加载失败，请重新生成");
            MobclickAgent.onEvent(activity, "bidownloaderror", activity.url);
            return;
        }
        int imgWidth = imageInfo.getWidth();
        int imgHeight = imageInfo.getHeight();

        int viewWidth;
        int viewHeight;
        // Fit to the preview width first, and fall back to the preview height if the scaled height
        // overflows; integer division truncates. Example: a 600x800 box with a 1000x2000 image
        // gives h = 1200 > 800, so the view becomes 400x800.
        int h = activity.previewWidth * imgHeight / imgWidth;
        if (h <= activity.previewHeight) {
            viewWidth = activity.previewWidth;
            viewHeight = h;
        } else {
            viewHeight = activity.previewHeight;
            viewWidth = activity.previewHeight * imgWidth / imgHeight;
        }

        // Loading is dismissed and the size is computed before this check, but no views are
        // touched once the activity is destroyed.
        if (activity.isDestroyed()) {
            return;
        }

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(viewWidth, viewHeight);
        lp.topMargin = (int) DensityUtils.dpToPx(activity, 20f);
        lp.bottomMargin = (int) DensityUtils.dpToPx(activity, 30f);

        // Only non-GIF previews become clickable, and the activity itself handles the click.
        if (!activity.isGif) {
            activity.previewView.setClickable(true);
            activity.previewView.setOnClickListener(activity);
        }

        activity.previewView.setLayoutParams(lp);

        // The buttons are revealed through a posted Runnable, after the new layout params are
        // applied.
        activity.runOnUiThread(new ShowResultViewsRunnable(this));
    }


    @Override
    public void onFailure(String id, Throwable throwable) {
        activity.dismissLoading();
        ToastHelper.showError("加载失败，请重新生成");
        MobclickAgent.onEvent(activity, "materialEditNormalResultImgFail");
    }
}
