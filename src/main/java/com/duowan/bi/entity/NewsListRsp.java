/*
 * One page of NewsItem entries with total page and item counts.
 */
package com.duowan.bi.entity;

import java.io.Serializable;
import java.util.List;

public class NewsListRsp implements Serializable {
    public int totalPageCount;
    public int totalCount;
    public List<NewsItem> list;
}
