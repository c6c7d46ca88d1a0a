/*
 * One page of a category's or a keyword's pictures, with page and picture totals.
 */
package com.duowan.bi.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class PhotoSubDetailRsp implements Serializable {
    public int totalPageCount;
    public int totalCount;
    public ArrayList<PhotoSubDetailUnit> list;
}
