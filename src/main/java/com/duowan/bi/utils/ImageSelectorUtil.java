/*
 * Connects an image selector library to Fresco and prepares picked images for upload.
 * createImageLoader returns an ImageLoader that casts each ImageView to SimpleDraweeView and
 * delegates to loadImage. loadImage builds a Fresco controller with auto-rotation, resizing and
 * GIF animation. processImages compresses non-GIF images into the TMP cache dir, passes small GIFs
 * through unchanged, and reports the list of resulting paths to a callback.
 */
package com.duowan.bi.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.yancy.imageselector.ImageLoader;

import java.io.File;
import java.util.ArrayList;

public class ImageSelectorUtil {

    /**
     * Computed once at class load from the app context, so the size is fixed for the life of the
     * process.
     */
    private static final int thumbWidth = ScreenUtils.getScreenWidth(AppContextUtils.getAppContext()) / 3;
    private static final int thumbHeight = ScreenUtils.getScreenHeight(AppContextUtils.getAppContext()) / 3;;
    private static final int thumbSize = ScreenUtils.getScreenWidth(AppContextUtils.getAppContext()) / 3;

    /**
     * android Fresco loader
     */
    public static ImageLoader createImageLoader() {
        // Square resize target of one third of the screen width, e.g. 360 x 360 on a
        // 1080-pixel-wide screen.
        return createImageLoader(new ResizeOptions(thumbWidth, thumbWidth));
    }

    /**
     * android Fresco loader
     */
    public static ImageLoader createImageLoader(final ResizeOptions options) {
        return new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                // The selector must supply SimpleDraweeView instances; any other ImageView causes
                // a ClassCastException.
                SimpleDraweeView draweeView = (SimpleDraweeView) imageView;
                loadImage(draweeView, path, options);
            }
        };
    }

    /**
     * load Fresco img
     */
    public static void loadImage(final SimpleDraweeView draweeView, String path, final ResizeOptions options) {
        // A null or empty path leaves the view's current image untouched.
        if (!TextUtils.isEmpty(path)) {
            // Only http and https prefixes are treated as URLs; anything else is taken as a local
            // file path.
            Uri uri = (path.startsWith("http://") || path.startsWith("https://")) ? Uri.parse(path) : Uri.fromFile(new File(path));
            // The view's current controller is passed in so Fresco can reuse it instead of
            // building a new one.
            final PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(ImageRequestBuilder.newBuilderWithSource(uri).setAutoRotateEnabled(true).setResizeOptions(
                            options)
                            .build())
                    .setOldController(draweeView.getController());
            // Animations autoplay only when UrlStringUtils.isGif reports the path as a GIF.
            controller.setAutoPlayAnimations(UrlStringUtils.isGif(path));
            draweeView.setController(controller.build());
        }
    }

    /**
     * load Fresco img
     */
    public static void loadImage(final SimpleDraweeView draweeView, String path) {
        loadImage(draweeView, path, new ResizeOptions(thumbWidth, thumbWidth));
    }

    /**
     * compress images
     */
    public static void processImages(ArrayList<String> selectImgList, ImageProcessCallback callback) {
        // A null or empty list does nothing, and no callback is called.
        if (selectImgList != null && selectImgList.size() > 0) {
            File tmpDir = CommonUtils.getCacheDir(CommonUtils.CacheFileType.TMP);
            ArrayList<String> retList = new ArrayList<String>();
            for(String url: selectImgList) {
                if(!UrlStringUtils.isGif(url)) {
                    // Output files are named by the current millisecond and their place in the list
                    // in the TMP cache dir.
                    String dstFile = new File(tmpDir, System.currentTimeMillis() + "_" + retList.size()).getAbsolutePath();
                    // The list receives whatever compressImage returns in place of the original
                    // path.
                    url = BitmapUtils.compressImage(url, dstFile);
                    retList.add(url);
                } else {
                    // GIFs are kept uncompressed, so only a size check is done
                    if(new File(url).length() >= 1536 * 1024) {
                        // A GIF of 1536 KiB (1,572,864 bytes) or more aborts the whole run with
                        // onItemError and no onComplete; with a null callback that GIF is left out
                        // and the loop continues.
                        if(callback != null) {
                            callback.onItemError(url, "gift图片太大了");
                            return;
                        }
                    } else {
                        retList.add(url);
                    }
                }
            }

            // The result keeps the input order, minus any GIF that was left out.
            if(callback != null) {
                callback.onComplete(retList);
            }
        }
    }

    public interface ImageProcessCallback {
        public void onItemError(String url, String err);

        public void onComplete(ArrayList<String> result);
    }
}
