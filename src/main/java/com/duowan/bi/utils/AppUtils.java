package com.duowan.bi.utils;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

public class AppUtils {

    /** Shows the image at url in the drawee view through Fresco's pipeline. */
    public static void loadImage(SimpleDraweeView draweeView, String url) {
        draweeView.setImageURI(Uri.parse(url));
    }
}
