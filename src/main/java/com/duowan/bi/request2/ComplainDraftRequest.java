/*
 * Sends a complaint about a draft to zbui's complainDraft function, with the draft id and an id
 * from CommonUtils.buildUserId(true). decode turns the outcome into a Boolean and never reads the
 * reply body.
 */
package com.duowan.bi.request2;

import com.duowan.bi.utils.CommonUtils;
import com.duowan.bi.wup.ZB.ComplainDraftReq;
import com.duowan.jce.wup.UniPacket;
import com.ixtebex.lang.wup.DataFrom;
import com.ixtebex.lang.wup.RequestInfo;
import com.ixtebex.lang.wup.WupProtocol;

public class ComplainDraftRequest extends WupProtocol {

    public ComplainDraftRequest(long draftId) {
        super();
        this.draftId = draftId;
    }

    @Override
    protected Object decode(DataFrom dataFrom, int resultCode, UniPacket packet) {
        return parseComplainDraftResult(dataFrom, resultCode, packet);
    }

    @Override
    public void initParams(RequestInfo requestInfo) {
        requestInfo.servantName = "zbui";
        requestInfo.funcName = "complainDraft";

        ComplainDraftReq req = new ComplainDraftReq();
        req.tId = CommonUtils.buildUserId(true);
        req.lDraftId = draftId;
        requestInfo.put("tReq", req);
    }

    protected Boolean parseComplainDraftResult(DataFrom dataFrom, int resultCode, UniPacket wupPacket) {
        // TRUE needs both a packet and a result code of 0 or more. For example, code -1 with a
        // packet present still gives FALSE, and the tRsp payload is never read.
        return wupPacket != null && resultCode > -1 ? Boolean.TRUE : Boolean.FALSE;
    }

    public long draftId = 0;
}
