/*
 * Fetches a single draft by id from zbui's getDraft function. The constructor keeps the id,
 * initParams sends it with CommonUtils.getUserId in a DraftReq under tReq, and decode returns the
 * DraftRsp read from tRsp.
 */
package com.duowan.bi.request2;

import com.duowan.bi.utils.CommonUtils;
import com.duowan.bi.wup.ZB.DraftReq;
import com.duowan.bi.wup.ZB.DraftRsp;
import com.duowan.jce.wup.UniPacket;
import com.ixtebex.lang.wup.DataFrom;
import com.ixtebex.lang.wup.RequestInfo;
import com.ixtebex.lang.wup.WupProtocol;

/**
 * 获取帖子的请求
 *
 */
public class DraftRequest extends WupProtocol {

	public DraftRequest(long draftId) {
		this.draftId = draftId;
	}

	@Override
	protected Object decode(DataFrom dataFrom, int resultCode, UniPacket wupPacket) {
		return parseDraftRsp(dataFrom, resultCode, wupPacket);
	}

	@Override
	public void initParams(RequestInfo requestInfo) {
		/*
		 * servantName : 服务名 funcName : 方法名
		 */
		requestInfo.servantName = "zbui";
		requestInfo.funcName = "getDraft";

		DraftReq req = new DraftReq();
		req.tId = CommonUtils.getUserId();
		req.lDraftId = draftId;

		requestInfo.put("tReq", req);
	}

	protected DraftRsp parseDraftRsp(DataFrom dataFrom, int resultCode, UniPacket wupPacket) {
		// No packet or a negative result code such as -1 gives null; a code of 0 or higher reads
		// tRsp.
		if (wupPacket == null || resultCode <= -1) {
			return null;
		}

		DraftRsp res = wupPacket.getByClass("tRsp", new DraftRsp());
		return res;
	}

	private long draftId = 0;
}
