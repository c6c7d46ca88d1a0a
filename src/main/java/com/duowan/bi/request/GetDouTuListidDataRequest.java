/*
 * Looks up the data stored for one shared list id by calling GetDouTuListidData with an explicit
 * GET method.
 */
package com.duowan.bi.request;

import com.duowan.bi.entity.GetDouTuListidDataRsp;
import com.duowan.bi.net.ApiProtocol;
import com.duowan.bi.net.RequestMethod;
import com.duowan.bi.net.RequestParams;

/**
 * 获取分享单图信息
 */
public class GetDouTuListidDataRequest extends ApiProtocol<GetDouTuListidDataRsp>{
	
	private String listId = null;
	
	public GetDouTuListidDataRequest(String listId){
		this.listId = listId;
	}

	@Override
	public void configure(RequestParams params) {
		params.api = "doutu/apiDoutu.php";
		params.method = RequestMethod.GET;
		// The constructor always assigns listId, so the null initializer is overwritten and the
		// caller's argument, null included, is what gets put here.
		params.put("listid", listId);
		params.put("funcName", "GetDouTuListidData");
	}
}
