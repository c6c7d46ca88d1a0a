/*
 * Reports an error event to zbuser's reportErrorInfo. The static report method builds a
 * one-element request batch and runs it with CachePolicy.ONLY_NET, passing null as the second
 * argument. initParams sends the event type and message with an id from
 * CommonUtils.buildUserId(true), and decode discards the reply.
 */
package com.duowan.bi.request2;

import com.duowan.bi.utils.CommonUtils;
import com.duowan.bi.wup.ZB.ReportErrorReq;
import com.duowan.jce.wup.UniPacket;
import com.ixtebex.lang.wup.CachePolicy;
import com.ixtebex.lang.wup.DataFrom;
import com.ixtebex.lang.wup.RequestInfo;
import com.ixtebex.lang.wup.WupClient;
import com.ixtebex.lang.wup.WupProtocol;

public class ReportErrorRequest extends WupProtocol {

    public static void report(int type, String message) {
        // report returns void and the decoded value is always null, so a caller learns nothing
        // about delivery.
        WupClient.newRequest(new WupProtocol[]{new ReportErrorRequest(type, message)}).execute(CachePolicy.ONLY_NET, null);
    }

    public ReportErrorRequest(int type, String message) {
        this.eventType = type;
        this.message = message;
    }

    @Override
    protected Object decode(DataFrom dataFrom, int resultCode, UniPacket wupPacket) {
        return ignoreResponse(dataFrom, resultCode, wupPacket);
    }

    @Override
    public void initParams(RequestInfo requestInfo) {

        requestInfo.servantName = "zbuser";
        requestInfo.funcName = "reportErrorInfo";

        ReportErrorReq req = new ReportErrorReq();
        req.tId = CommonUtils.buildUserId(true);
        req.iEventType = eventType;
        req.sMsg = message;
        requestInfo.put("tReq", req);
    }

    /**
     * Always null, whatever the packet or result code, so the reply body is never read.
     */
    protected Void ignoreResponse(DataFrom dataFrom, int resultCode, UniPacket wupPacket) {
        return null;
    }

    private int eventType;
    private String message;
}
