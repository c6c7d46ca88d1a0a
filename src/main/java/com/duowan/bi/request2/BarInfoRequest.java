/*
 * Fetches one bar's info from the zbui servant's getBarInfo function: the constructor keeps the
 * bar id, initParams packs it with the id from CommonUtils.getUserId into a BarReq under key tReq,
 * and decode passes the reply to parseBarRsp.
 */
package com.duowan.bi.request2;

import com.duowan.bi.utils.CommonUtils;
import com.duowan.bi.wup.ZB.BarReq;
import com.duowan.bi.wup.ZB.BarRsp;
import com.duowan.jce.wup.UniPacket;
import com.ixtebex.lang.wup.DataFrom;
import com.ixtebex.lang.wup.RequestInfo;
import com.ixtebex.lang.wup.WupProtocol;

public class BarInfoRequest extends WupProtocol {

    public BarInfoRequest(int barId) {
        this.barId = barId;
    }

    @Override
    protected Object decode(DataFrom dataFrom, int resultCode, UniPacket wupPacket) {
        return parseBarRsp(dataFrom, resultCode, wupPacket);
    }

    @Override
    public void initParams(RequestInfo requestInfo) {

        requestInfo.servantName = "zbui";
        requestInfo.funcName = "getBarInfo";

        BarReq req = new BarReq();
        req.tId = CommonUtils.getUserId();
        req.iBarId = barId;
        requestInfo.put("tReq", req);
    }

    protected BarRsp parseBarRsp(DataFrom dataFrom, int resultCode, UniPacket wupPacket) {
        // Any negative result code, such as -1, or a missing packet gives null; a code of 0 or
        // above goes on to read the tRsp entry as a BarRsp.
        if (wupPacket == null || resultCode <= -1) {
            return null;
        }

        return wupPacket.getByClass("tRsp", new BarRsp());
    }

    private int barId = 0;
}
