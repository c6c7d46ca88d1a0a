/*
 * One page of MaterialItem entries with their MaterialCategory list and total page and item
 * counts.
 */
package com.duowan.bi.entity;

import java.io.Serializable;
import java.util.List;

public class MaterialListRsp implements Serializable {
    public int totalPageCount;
    public int totalCount;
    public List<MaterialCategory> category;
    public List<MaterialItem> list;

}
