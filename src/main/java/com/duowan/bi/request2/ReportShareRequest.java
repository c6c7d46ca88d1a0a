/*
 * Reports a share action to zbui's reportShare. The type, share destination and bi id go out in a
 * ShareReportReq with CommonUtils.getUserId, and decode reduces the reply to a Boolean.
 */
package com.duowan.bi.request2;

import com.duowan.bi.utils.CommonUtils;
import com.duowan.bi.wup.ZB.ShareReportReq;
import com.duowan.jce.wup.UniPacket;
import com.ixtebex.lang.wup.DataFrom;
import com.ixtebex.lang.wup.RequestInfo;
import com.ixtebex.lang.wup.WupProtocol;

/**
 * 分享上报请求
 * 
 */
public class ReportShareRequest extends WupProtocol 
{

	public ReportShareRequest(int type, int shareDest, String biId) 
	{
		this.type      = type;
		this.shareDest = shareDest;
		this.biId      = biId;
	}

	@Override
	protected Object decode(DataFrom dataFrom, int resultCode, UniPacket wupPacket) 
	{
		return  parseReportShareResult(dataFrom, resultCode, wupPacket);
	}

	@Override
	public void initParams(RequestInfo requestInfo) 
	{
		/*
		 * servantName : 服务名 funcName : 方法名
		 */
		requestInfo.servantName = "zbui";
		requestInfo.funcName    = "reportShare";

		ShareReportReq req = new ShareReportReq();
		req.iType      = type;
		req.iShareDest = shareDest;
		req.sBiId      = biId;
		req.tId        = CommonUtils.getUserId();

		requestInfo.put("tReq", req);
	}

	protected Boolean parseReportShareResult(DataFrom dataFrom, int resultCode, UniPacket wupPacket) 
	{
		// TRUE only with a packet and a result code of 0 or higher; code -1 or no packet gives
		// FALSE, and tRsp is never read.
		if ((wupPacket != null) && (resultCode > -1)) 
		{
			return Boolean.TRUE;
		}

		return Boolean.FALSE;
	}

	private int type = 0;
	/**
	 * The only constructor assigns all three fields, so these defaults never reach the request.
	 */
	private int shareDest = 1;
	private String biId = null;
}
