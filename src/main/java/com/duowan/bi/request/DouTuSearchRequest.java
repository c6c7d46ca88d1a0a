/*
 * Searches doutu images by keyword one page at a time through GetDouTuSearch, with wrapped set.
 */
package com.duowan.bi.request;

import com.duowan.bi.entity.DouTuHotImgListRsp;
import com.duowan.bi.net.ApiProtocol;
import com.duowan.bi.net.RequestParams;

/**
 * 搜索图片关键字返回列表
 */
public class DouTuSearchRequest extends ApiProtocol<DouTuHotImgListRsp>{

	private String keyword;
	private int page;

	public DouTuSearchRequest(String keyword, int page){
		this.keyword = keyword;
		this.page = page;
	}

	@Override
	public void configure(RequestParams params) {
		params.api = "doutu/apiDoutu.php";
		params.wrapped = true;
		// Unlike the paged list requests, this one sets no cacheKey for any page, the first
		// included.
		params.put("funcName", "GetDouTuSearch");
		params.put("keyword", keyword);
		params.put("page", page);
	}

	
}
