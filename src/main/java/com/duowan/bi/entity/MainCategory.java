/*
 * Category entry with type, name, url and icon strings; iconId starts at 0 and toString leaves it
 * out.
 */
package com.duowan.bi.entity;

import java.io.Serializable;

public class MainCategory implements Serializable {
    public String type;
    public String name;
    public String url;
    public String icon;

    public int iconId = 0;

    public MainCategory() {
    }

    @Override
    public String toString() {
        return "type:" + this.type + " name:" + this.name + " url:" + this.url + " icon:" + this.icon;
    }
}
