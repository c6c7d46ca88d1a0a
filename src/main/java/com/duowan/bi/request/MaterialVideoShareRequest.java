/*
 * Posts a finished video's URL and its bi id, together with the current user's uid, to upload.php
 * on the VIDEO_SHARE address.
 */
package com.duowan.bi.request;

import com.duowan.bi.account.UserSession;
import com.duowan.bi.entity.MaterialVideoShareRsp;
import com.duowan.bi.net.Address.AddressType;
import com.duowan.bi.net.ApiProtocol;
import com.duowan.bi.net.RequestMethod;
import com.duowan.bi.net.RequestParams;

/**
 * 视频制作分享请求
 */
public class MaterialVideoShareRequest extends ApiProtocol<MaterialVideoShareRsp>{

	private String biId;
	private String videoUrl;
	private long uid;
	
	public MaterialVideoShareRequest(String biId, String videoUrl){
		this.biId = biId;
		this.videoUrl = videoUrl;
		// The uid is read once here and not in configure, so it reflects the session at
		// construction time. With no profile or no tId it stays 0, and 0 is the uid that gets
		// sent.
		if(UserSession.getProfile()!= null && UserSession.getProfile().tId != null) {
			uid = UserSession.getProfile().tId.lUid;
		}
	}
	
	@Override
	public void configure(RequestParams params) {
		params.addressType = AddressType.VIDEO_SHARE;
		params.method = RequestMethod.POST;
		params.api = "upload.php";
		params.put("uid", uid);
		params.put("bi_id", biId);
		params.put("video_url", videoUrl);
	}
	

}
