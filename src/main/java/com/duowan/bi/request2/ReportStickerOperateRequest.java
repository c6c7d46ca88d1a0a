/*
 * Reports a sticker operation to zbuser's reportStickerOperate. The static report call builds a
 * single-request batch and executes it with CachePolicy.ONLY_NET and a null second argument.
 * initParams sends the sticker id, operation and source value with CommonUtils.getUserId, and
 * decode only logs the result code.
 */
package com.duowan.bi.request2;

import com.duowan.bi.utils.CommonUtils;
import com.duowan.bi.utils.LogUtils;
import com.duowan.bi.wup.ZB.StickerOperateReq;
import com.duowan.jce.wup.UniPacket;
import com.ixtebex.lang.wup.CachePolicy;
import com.ixtebex.lang.wup.DataFrom;
import com.ixtebex.lang.wup.RequestInfo;
import com.ixtebex.lang.wup.WupClient;
import com.ixtebex.lang.wup.WupProtocol;

public class ReportStickerOperateRequest extends WupProtocol {
	public static void report(int from,String stickerId,int operation) {
        WupClient.newRequest(new WupProtocol[]{new ReportStickerOperateRequest(from,stickerId,operation)}).execute(CachePolicy.ONLY_NET, null);
    }

    public ReportStickerOperateRequest(int from,String stickerId,int operation) {
    	super();
    	this.from = from;
    	this.stickerId = stickerId;
    	this.operation = operation;
    }

    @Override
    protected Object decode(DataFrom dataFrom, int resultCode, UniPacket wupPacket) {
        return logResponse(dataFrom, resultCode, wupPacket);
    }

    @Override
    public void initParams(RequestInfo requestInfo) {
        requestInfo.servantName = "zbuser";
        requestInfo.funcName = "reportStickerOperate";

        StickerOperateReq req = new StickerOperateReq();
        req.tId = CommonUtils.getUserId();
		req.sStickerId = stickerId;
		req.iOp = operation;
		req.iFrom = from;
        requestInfo.put("tReq", req);
    }

    protected Void logResponse(DataFrom dataFrom, int resultCode, UniPacket wupPacket) {
        // The code is logged whenever a packet arrived, whatever its sign, for example "code: -1";
        // with no packet nothing is logged. Either way the method returns null, so the response
        // body is never read.
        if (wupPacket != null) {
            LogUtils.log("code: " + resultCode);
        }

        return null;
    }

    /**
     * The constructor always overwrites these initializers with its arguments.
     */
    private String stickerId = null;
    private int operation = 0;
    private int from = 1;
}
