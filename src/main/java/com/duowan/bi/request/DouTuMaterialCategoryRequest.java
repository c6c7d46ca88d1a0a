/*
 * Fetches the first- and second-level image category lists through GetDouTuMaterial, with no
 * arguments and a single fixed cacheKey.
 */
package com.duowan.bi.request;

import com.duowan.bi.entity.DouTuHotImgSortRsp;
import com.duowan.bi.net.ApiProtocol;
import com.duowan.bi.net.RequestParams;

/**
 * 获取二级图片分类和一级图片分类列表
 */
public class DouTuMaterialCategoryRequest extends ApiProtocol<DouTuHotImgSortRsp>{

	
	
	@Override
	public void configure(RequestParams params) {
		params.api = "doutu/apiDoutu.php";
		params.cacheKey = "get_doutu_material";
		params.put("funcName", "GetDouTuMaterial");
	}

}
