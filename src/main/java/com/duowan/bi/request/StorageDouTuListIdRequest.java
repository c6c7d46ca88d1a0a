/*
 * Posts a list id and a message to store a shared emoticon entry, adding the current user's id
 * when a session profile exists.
 */
package com.duowan.bi.request;

import com.duowan.bi.account.UserSession;
import com.duowan.bi.entity.StorageDouTuListIdRsp;
import com.duowan.bi.net.ApiProtocol;
import com.duowan.bi.net.RequestMethod;
import com.duowan.bi.net.RequestParams;

/**
 * 存储分享表情图
 */
public class StorageDouTuListIdRequest extends ApiProtocol<StorageDouTuListIdRsp>{
	
	private String listId;
	private String sMsg;
	
	public StorageDouTuListIdRequest(String listId, String msg){
		this.listId = listId;
		this.sMsg = msg;
	}

	@Override
	public void configure(RequestParams params) {
		// The funcName travels in the query string of the api path instead of as a posted
		// parameter.
		params.api = "doutu/apiDoutu.php?funcName=StorageDouTuListId";
		params.method = RequestMethod.POST;
		params.put("listId", listId);
		params.put("sMsg", sMsg);
		// The user is read at configure time, and without a profile or tId the lUid parameter is
		// left out.
		if(UserSession.getProfile()!=null && UserSession.getProfile().tId!=null){
			params.put("lUid", UserSession.getProfile().tId.lUid);
		}
	}
	
}
