/*
 * Requests one page of materials of a given type from apiBiList_cate_new.php, the same endpoint
 * used for material detail.
 */
package com.duowan.bi.request;

import com.duowan.bi.entity.MaterialListRsp;
import com.duowan.bi.net.ApiProtocol;
import com.duowan.bi.net.RequestParams;

public class MaterialListRequest extends ApiProtocol<MaterialListRsp> {
	private String type;
	private int page;

	public MaterialListRequest(String type, int page) {
		this.type = type;
		this.page = page;
	}

	@Override
	public void configure(RequestParams params) {
		params.api = "apiBiList_cate_new.php";
		// Only pages up to 1 get a key for each type, so type t on page 1 gives meaterial_list_t.
		params.cacheKey = page <= 1 ? "meaterial_list_" + type : null;
		params.put("type", type);
		params.put("page", page);
	}

}
