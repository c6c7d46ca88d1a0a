/*
 * One library picture, given by the address of its resized image.
 */
package com.duowan.bi.entity;

import java.io.Serializable;

public class PhotoSubDetailUnit implements Serializable {
    public String img_resize;
}
