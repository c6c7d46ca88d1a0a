/*
 * Bundles banner and category lists; toString prints each list's own toString, with category on a
 * new line.
 */
package com.duowan.bi.entity;

import java.io.Serializable;
import java.util.List;

public class MainRsp implements Serializable {
    public List<MainBanner> banner;
    public List<MainCategory> category;

    public MainRsp() {
    }

    @Override
    public String toString() {
        return "banner:" + this.banner + "\ncategory:" + this.category;
    }
}
