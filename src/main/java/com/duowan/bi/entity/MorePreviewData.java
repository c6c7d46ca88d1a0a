/*
 * Paging state for a preview: category or keyword, current page, total pages and items.
 */
package com.duowan.bi.entity;

import java.io.Serializable;

public class MorePreviewData implements Serializable {
    public String category = null;
    public String keyword = null;
    public int currPage;
    public int totalPageCount;
    public int totalCount;
}
