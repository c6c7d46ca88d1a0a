/*
 * Outcome of an image upload: res starts false and msg empty, alongside a ret code, pixel size,
 * any exception and the pic address.
 */
package com.duowan.bi.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class ImageUploadResult implements Serializable {
    public boolean res = false;
    public String msg = "";
    public int ret;
    public int width;
    public int height;
    public Exception exception;
    public String pic;

    public ImageUploadResult() {
    }

    /**
     * Leaves res out of the printed text.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(" width:" + this.width)
                .append(" height:")
                .append(this.height)
                .append(" exception:")
                .append(this.exception)
                .append(" pic:")
                .append(this.pic)
                .append(" ret:")
                .append(this.ret)
                .append(" msg:")
                .append(this.msg);
        return sb.toString();
    }

    /**
     * Turns an empty pic into null, so callers get null for both null and "" and otherwise get pic
     * unchanged.
     */
    public String getOriginalUrl() {
        String url = null;
        if(!TextUtils.isEmpty(this.pic)) {
            url = this.pic;
        }

        return url;
    }
}
