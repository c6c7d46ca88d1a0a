/*
 * Fetches the hot image sets through GetHotTuJi on the doutu endpoint under one fixed cacheKey,
 * taking no arguments.
 */
package com.duowan.bi.request;

import com.duowan.bi.entity.DouTuHotImgSetRsp;
import com.duowan.bi.net.ApiProtocol;
import com.duowan.bi.net.RequestParams;

/**
 * 热门表情图集
 */
public class DouTuHotTuJiRequest extends ApiProtocol<DouTuHotImgSetRsp>{
	
	
	@Override
	public void configure(RequestParams params) {
		params.api = "doutu/apiDoutu.php";
		params.cacheKey = "get_hot_tuji";
		params.put("funcName", "GetHotTuJi");
	}

	
}
