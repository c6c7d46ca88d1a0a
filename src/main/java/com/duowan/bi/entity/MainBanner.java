/*
 * Banner entry holding text, url and img strings, which toString prints as label:value pairs.
 */
package com.duowan.bi.entity;

import java.io.Serializable;

public class MainBanner implements Serializable {

    public String text;
    public String url;
    public String img;

    @Override
    public String toString() {
        return "text:" + this.text + " url:" + this.url + " img:" + this.img;
    }
}
