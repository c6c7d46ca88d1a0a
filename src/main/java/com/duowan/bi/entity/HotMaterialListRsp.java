/*
 * One page of MaterialItem entries with total page and item counts.
 */
package com.duowan.bi.entity;

import java.io.Serializable;
import java.util.List;

public class HotMaterialListRsp implements Serializable {
    public int totalPageCount;
    public int totalCount;
    public List<MaterialItem> list;
}
