/*
 * Fetches the scrolling hot-search entries from hot_search.php under one fixed cacheKey, with the
 * result read as HotSearchRsp.
 */
package com.duowan.bi.request;

import com.duowan.bi.entity.HotSearchRsp;
import com.duowan.bi.net.ApiProtocol;
import com.duowan.bi.net.RequestParams;

public class HotSearchScrollRequest extends ApiProtocol<HotSearchRsp> {
	@Override
	public void configure(RequestParams params) {
		params.api = "hot_search.php";
		params.cacheKey = "hot_search_scroll";
		params.put("funcName","getHotSearchScroll");
	}
}
