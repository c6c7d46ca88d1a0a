/*
 * Requests one page of images filtered by three tag levels, sending each tag and the page to
 * GetDouTuListDetail with wrapped set.
 */
package com.duowan.bi.request;

import com.duowan.bi.entity.DouTuHotImgListRsp;
import com.duowan.bi.net.ApiProtocol;
import com.duowan.bi.net.RequestParams;

/**
 * 热门图片列表具体类型列表数据
 */
public class DouTuListDetailRequest extends ApiProtocol<DouTuHotImgListRsp>{

	private String tagA;
	private String tagB;
	private String tagC;
	private int page;

	public DouTuListDetailRequest(String tagA, String tagB, String tagC, int page){
		this.tagA = tagA;
		this.tagB = tagB;
		this.tagC = tagC;
		this.page = page;
	}

	@Override
	public void configure(RequestParams params) {
		params.api = "doutu/apiDoutu.php";
		params.wrapped = true;
		// The key joins all three tags, so each tag triple has its own first-page entry: page 1
		// with a, b, c gives doutu_list_detail_a_b_c, a null tag appears as the text null, and any
		// page above 1 gets no key.
		params.cacheKey = page<=1? "doutu_list_detail_"+tagA+"_"+tagB+"_"+tagC: null;
		params.put("funcName", "GetDouTuListDetail");
		params.put("tag_a",tagA);
		params.put("tag_b",tagB);
		params.put("tag_c",tagC);
		params.put("page",page);
		
	}

	
}
