/*
 * One option in a FormItem's chose list: value, text, image and length.
 */
package com.duowan.bi.entity;

import java.io.Serializable;

public class SelectChose implements Serializable {
    public int length;
    public String value;
    public String img;
    public String text;

    public SelectChose() {
    }
}
