/*
 * Plain serializable holder of a share's url, title and content text.
 */
package com.duowan.bi.entity;

import java.io.Serializable;

public class BiShare implements Serializable {
    public String url;
    public String title;
    public String content;

    public BiShare() {
    }
}
