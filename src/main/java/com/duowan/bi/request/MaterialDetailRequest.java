/*
 * Fetches the detail of one material by its bid, with the result read as a single MaterialItem.
 */
package com.duowan.bi.request;

import com.duowan.bi.entity.MaterialItem;
import com.duowan.bi.net.ApiProtocol;
import com.duowan.bi.net.RequestParams;

/**
 * 素材详情
 */
public class MaterialDetailRequest extends ApiProtocol<MaterialItem>{
	
	private String bid;
	
	public MaterialDetailRequest(String bid) {
		this.bid = bid;
	}

	@Override
	public void configure(RequestParams params) {
		params.api = "apiBiList_cate_new.php";
		// Each bid gets its own key, so bid 42 gives detail_42.
		params.cacheKey = "detail_"+bid;
		params.put("bid", bid);
	}

	
}
