package com.duowan.bi.entity;

import java.io.Serializable;

/**
 * Serializable, so it can be put in an Intent or Bundle extra.
 */
public class AboutShareRsp implements Serializable {
    /**
     * The page that introduces the app, with the title and text shown with it when it is shared.
     */
    public String url;
    public String title;
    public String content;
}
