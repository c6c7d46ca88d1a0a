/*
 * Searches by keyword on search.php one page at a time, with wrapped set and no cacheKey for any
 * page.
 */
package com.duowan.bi.request;

import com.duowan.bi.entity.SearchRsp;
import com.duowan.bi.net.ApiProtocol;
import com.duowan.bi.net.RequestParams;

/**
 * 搜索
 */
public class SearchRequest extends ApiProtocol<SearchRsp>{
	
	private String keyword;
	private int page;
	
	public SearchRequest(String keyword,int page){
		this.keyword = keyword;
		this.page = page;
	}

	@Override
	public void configure(RequestParams params) {
		params.api = "search.php";
		params.wrapped = true;
		params.put("keyword", keyword);
		params.put("page", page);
	}
	

}
