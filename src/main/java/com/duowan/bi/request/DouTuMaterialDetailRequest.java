/*
 * Fetches the tag list under one second-level category, identified by the tagA and tagB pair that
 * is sent as tag_a and tag_b.
 */
package com.duowan.bi.request;

import com.duowan.bi.entity.DouTuMaterialDetailRsp;
import com.duowan.bi.net.ApiProtocol;
import com.duowan.bi.net.RequestParams;

/**
 * 二级分类下图片分类标签(具体分类)列表
 */
public class DouTuMaterialDetailRequest extends ApiProtocol<DouTuMaterialDetailRsp>{

	
	private String tagA;
	private String tagB;
	
	public DouTuMaterialDetailRequest(String tagA, String tagB){
		this.tagA = tagA;
		this.tagB = tagB;
	}

	@Override
	public void configure(RequestParams params) {
		params.api = "doutu/apiDoutu.php";
		
		// The request has no paging, so every request gets a key, and tags x and y give
		// doutu_material_detail_x_y.
		params.cacheKey = "doutu_material_detail_"+tagA+"_"+tagB;
		params.put("funcName", "GetDouTuMateDetail");
		params.put("tag_a", tagA);
		params.put("tag_b", tagB);
	}
}
