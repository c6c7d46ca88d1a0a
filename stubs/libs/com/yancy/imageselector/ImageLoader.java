/*
 * Replacement for the image selector library (com.yancy.imageselector): how the picker draws a
 * picture's thumbnail; the app hands in its Fresco loader.
 */
package com.yancy.imageselector;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void displayImage(Context context, String path, ImageView imageView);
}
