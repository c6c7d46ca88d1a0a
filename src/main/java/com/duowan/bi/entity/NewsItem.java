/*
 * One news entry; every field, including read count and publish time, is held as a string.
 */
package com.duowan.bi.entity;

import java.io.Serializable;

public class NewsItem implements Serializable {
    public String id;
    public String title;
    public String digest;
    public String readCount;
    public String pictureUrl;
    public String type;
    public String url;
    public String publishTime;

}
