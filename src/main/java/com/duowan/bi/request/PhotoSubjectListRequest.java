/*
 * Fetches the photo subject category list through getMaterialCateList on apiMaterial.php.
 */
package com.duowan.bi.request;

import com.duowan.bi.entity.PhotoSubjectRsp;
import com.duowan.bi.net.ApiProtocol;
import com.duowan.bi.net.RequestParams;

public class PhotoSubjectListRequest extends ApiProtocol<PhotoSubjectRsp>{

	private int page;
	
	public PhotoSubjectListRequest(int page) {
		this.page = page;
	}
	@Override
	public void configure(RequestParams params) {
		params.api = "apiMaterial.php";
		// The page is used only here, to decide whether the fixed key applies.
		params.cacheKey = page<=1? "photo_subject_list": null;
		params.put("funcName", "getMaterialCateList");
	}

	
}
