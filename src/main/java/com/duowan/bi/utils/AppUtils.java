package com.duowan.bi.utils;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.yancy.imageselector.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AppUtils {

    /** Result of preparing picked pictures for upload. */
    public interface Callback {
        void onResult(ArrayList<String> paths);

        void onError(String path, String message);
    }

    /** Shows the image at url in the drawee view through Fresco's pipeline. */
    public static void loadImage(SimpleDraweeView draweeView, String url) {
        draweeView.setImageURI(Uri.parse(url));
    }

    /** Shows the image at url (or a local path) decoded at the given size. */
    public static void loadResizedImage(SimpleDraweeView draweeView, String url, ResizeOptions options) {
        ImageSelectorUtil.loadImage(draweeView, url, options);
    }

    /** The loader the image selector draws its thumbnails with. */
    public static ImageLoader getImageLoader() {
        return ImageSelectorUtil.createImageLoader();
    }

    /**
     * Compresses picked pictures (GIFs are kept, but one too large is an error) into the cache
     * directory and hands their paths on; an empty list gives an empty result.
     */
    public static void preparePictures(List<String> paths, Callback callback) {
        if (paths == null || paths.isEmpty()) {
            callback.onResult(new ArrayList<String>());
            return;
        }
        ImageSelectorUtil.processImages(new ArrayList<String>(paths), new PrepareCallback(callback));
    }

    static class PrepareCallback implements ImageSelectorUtil.ImageProcessCallback {
        final Callback callback;

        PrepareCallback(Callback callback) {
            this.callback = callback;
        }

        @Override
        public void onItemError(String url, String err) {
            callback.onError(url, err);
        }

        @Override
        public void onComplete(ArrayList<String> result) {
            callback.onResult(result);
        }
    }
}
