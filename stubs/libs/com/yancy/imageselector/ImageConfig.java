/*
 * Replacement for the image selector library (com.yancy.imageselector): what the picker shows and
 * allows (single or multiple choice, how many, title colours, the request code its result comes
 * back with), made with ImageConfig.Builder.
 */
package com.yancy.imageselector;

import java.io.Serializable;

public class ImageConfig implements Serializable {
    final ImageLoader imageLoader;
    final boolean mutiSelect;
    final int maxSize;
    /**
     * The flag is stored, but this stub's picker never reads it and offers no camera entry, unlike
     * the library, whose grid starts with a camera cell when it is set.
     */
    final boolean showCamera;
    final int aspectX;
    final int aspectY;
    final int steepToolBarColor;
    final int titleBgColor;
    final int titleSubmitTextColor;
    final int titleTextColor;
    final int requestCode;

    ImageConfig(Builder builder) {
        imageLoader = builder.imageLoader;
        mutiSelect = builder.mutiSelect;
        maxSize = builder.maxSize;
        showCamera = builder.showCamera;
        aspectX = builder.aspectX;
        aspectY = builder.aspectY;
        steepToolBarColor = builder.steepToolBarColor;
        titleBgColor = builder.titleBgColor;
        titleSubmitTextColor = builder.titleSubmitTextColor;
        titleTextColor = builder.titleTextColor;
        requestCode = builder.requestCode;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public boolean isMutiSelect() {
        return mutiSelect;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public static class Builder implements Serializable {
        ImageLoader imageLoader;
        boolean mutiSelect = true;
        int maxSize = 9;
        boolean showCamera;
        int aspectX = 1;
        int aspectY = 1;
        int steepToolBarColor;
        int titleBgColor;
        int titleSubmitTextColor;
        int titleTextColor;
        int requestCode = ImageSelector.IMAGE_REQUEST_CODE;

        public Builder(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
        }

        public Builder steepToolBarColor(int color) {
            steepToolBarColor = color;
            return this;
        }

        public Builder titleBgColor(int color) {
            titleBgColor = color;
            return this;
        }

        public Builder titleSubmitTextColor(int color) {
            titleSubmitTextColor = color;
            return this;
        }

        public Builder titleTextColor(int color) {
            titleTextColor = color;
            return this;
        }

        public Builder mutiSelect() {
            mutiSelect = true;
            return this;
        }

        public Builder singleSelect() {
            mutiSelect = false;
            return this;
        }

        public Builder mutiSelectMaxSize(int max) {
            maxSize = max;
            return this;
        }

        public Builder showCamera() {
            showCamera = true;
            return this;
        }

        /** The picked picture is meant to be cut to this aspect (the caller crops it). */
        public Builder crop(int aspectX, int aspectY) {
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            return this;
        }

        public Builder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
