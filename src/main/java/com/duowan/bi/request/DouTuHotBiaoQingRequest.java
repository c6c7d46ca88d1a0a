/*
 * Requests one page of hot emoticon images from the doutu endpoint by calling GetHotBiaoQing, with
 * the result read as DouTuHotImgListRsp.
 */
package com.duowan.bi.request;

import com.duowan.bi.entity.DouTuHotImgListRsp;
import com.duowan.bi.net.ApiProtocol;
import com.duowan.bi.net.RequestParams;

/**
 * 热门表情图片
 */
public class DouTuHotBiaoQingRequest extends ApiProtocol<DouTuHotImgListRsp>{

	private int page;

	public DouTuHotBiaoQingRequest(int page){
		this.page = page;
	}

	@Override
	public void configure(RequestParams params) {
		params.api = "doutu/apiDoutu.php";
		// Only page 1 or lower gets this fixed cacheKey, so page 2, for example, yields null.
		params.cacheKey = page<=1? "get_hot_biao_qing": null;
		params.put("funcName", "GetHotBiaoQing");
		params.put("page",page);
		
	}

}
