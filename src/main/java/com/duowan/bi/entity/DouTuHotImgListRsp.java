/*
 * A page of hot DouTu images with the page and image totals.
 */
package com.duowan.bi.entity;

import java.io.Serializable;
import java.util.List;

public class DouTuHotImgListRsp implements Serializable {
    public int totalPageCount;
    public int totalCount;
    public List<DouTuHotImg> list;
}
