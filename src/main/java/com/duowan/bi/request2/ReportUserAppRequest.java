/*
 * Sends an app-info string to zbuser's reportUserApp, together with an id from
 * CommonUtils.buildUserId(false) and the channel id held in UserSession; decode ignores the reply.
 */
package com.duowan.bi.request2;

import com.duowan.bi.account.UserSession;
import com.duowan.bi.utils.CommonUtils;
import com.duowan.bi.wup.ZB.ReportUserAppReq;
import com.duowan.jce.wup.UniPacket;
import com.ixtebex.lang.wup.DataFrom;
import com.ixtebex.lang.wup.RequestInfo;
import com.ixtebex.lang.wup.WupProtocol;

public class ReportUserAppRequest extends WupProtocol {

    public ReportUserAppRequest(String appInfo) {
        this.appInfo = appInfo;
    }

    @Override
    protected Object decode(DataFrom dataFrom, int resultCode, UniPacket wupPacket) {
        return  ignoreResponse(dataFrom, resultCode, wupPacket);
    }

    @Override
    public void initParams(RequestInfo requestInfo) {

        /*
         * servantName : 服务名
         * funcName : 方法名
         */
        requestInfo.servantName = "zbuser";
        requestInfo.funcName = "reportUserApp";

        ReportUserAppReq req = new ReportUserAppReq();
        req.tId = CommonUtils.buildUserId(false);
        // The channel id is read from UserSession when initParams runs, not at construction, so it
        // reflects the session at build time.
        req.sChannelId = UserSession.getBaiduChannelId();
        req.sAppInfo = appInfo;
        requestInfo.put("tReq", req);
    }

    /**
     * Always returns null, regardless of packet or result code.
     */
    protected Void ignoreResponse(DataFrom dataFrom, int resultCode, UniPacket wupPacket) {
        return null;
    }

    private String appInfo;
}
