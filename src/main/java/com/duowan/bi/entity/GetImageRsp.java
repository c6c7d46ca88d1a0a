/*
 * An image response: code and msg, a key, the image url, screenshot, name, pixel width and height,
 * and a share url.
 */
package com.duowan.bi.entity;

import java.io.Serializable;

public class GetImageRsp implements Serializable {

    public int code;
    public String msg;
    public String key;
    /**
     * Starts as "normal" rather than null.
     */
    public String display = "normal";
    public String url;
    public String screenshot;
    public String name;
    public int width;
    public int height;
    public String shareurl;

    public GetImageRsp() {
    }

    /**
     * Prints only code, msg, key and url; the other fields are left out.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("code:")
                .append(this.code)
                .append(" msg:")
                .append(this.msg)
                .append(" key:")
                .append(this.key)
                .append(" url")
                .append(this.url);
        return sb.toString();
    }
}
