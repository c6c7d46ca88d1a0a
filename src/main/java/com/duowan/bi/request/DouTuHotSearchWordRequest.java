/*
 * Asks the doutu endpoint for its hot search words under one fixed cacheKey, with wrapped
 * explicitly turned off and no parameter besides funcName.
 */
package com.duowan.bi.request;

import com.duowan.bi.entity.DouTuHotSearchWordRsp;
import com.duowan.bi.net.ApiProtocol;
import com.duowan.bi.net.RequestParams;

public class DouTuHotSearchWordRequest extends ApiProtocol<DouTuHotSearchWordRsp>{
	@Override
	public void configure(RequestParams params) {
		params.api = "doutu/apiDoutu.php";
		params.cacheKey = "doutu_hot_search_word";
		params.wrapped = false;
		params.put("funcName", "GetDouTuHotSearchKeyord");
	}
}
