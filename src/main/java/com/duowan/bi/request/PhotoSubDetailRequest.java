/*
 * Requests one page of materials from getMaterialList, filtered by type, by keyword, or by both.
 */
package com.duowan.bi.request;

import android.text.TextUtils;

import com.duowan.bi.entity.PhotoSubDetailRsp;
import com.duowan.bi.net.ApiProtocol;
import com.duowan.bi.net.RequestParams;

public class PhotoSubDetailRequest extends ApiProtocol<PhotoSubDetailRsp>{

	private String type;
	private String keyword;
	private int page;
	
	public PhotoSubDetailRequest(int page,String type,String keyword){
		this.page = page;
		this.type = type;
		this.keyword = keyword;
	}
	@Override
	public void configure(RequestParams params) {
		params.api = "apiMaterial.php";
		// The key starts as null, so a request with neither filter, or a later page, stays without
		// one.
		params.cacheKey = null;
		params.put("page", page);
		if(!TextUtils.isEmpty(type)) {
			params.put("type",type);
			// When both type and keyword are non-empty, the keyword branch runs later and replaces
			// this key, so page 1 with type x and keyword y gives ProPhotoSubjectDetail_keyword_y.
			params.cacheKey = page>1?null:"ProPhotoSubjectDetail_type_"+type;
		}
		if(!TextUtils.isEmpty(keyword)) {
			params.put("keyword",keyword);
			params.cacheKey = page<=1? "ProPhotoSubjectDetail_keyword_"+keyword: null;
		}
		params.put("funcName", "getMaterialList");
		
	}

	
}
