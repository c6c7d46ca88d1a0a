/*
 * Removes the chat session with one user through zbuser's removeChatSession. The constructor takes
 * that user's id, initParams sends it with an id from CommonUtils.buildUserId(false), and decode
 * returns the RemoveChatSessionRsp or null.
 */
package com.duowan.bi.request2;

import com.duowan.bi.utils.CommonUtils;
import com.duowan.bi.wup.ZB.RemoveChatSessionReq;
import com.duowan.bi.wup.ZB.RemoveChatSessionRsp;
import com.duowan.jce.wup.UniPacket;
import com.ixtebex.lang.wup.DataFrom;
import com.ixtebex.lang.wup.RequestInfo;
import com.ixtebex.lang.wup.WupProtocol;

public class RemoveChatSessionRequest extends WupProtocol {

    public RemoveChatSessionRequest(long userId) {
        super();
        this.userId = userId;
    }

    @Override
    protected Object decode(DataFrom dataFrom, int resultCode, UniPacket wupPacket) {
        return  parseRemoveChatSessionRsp(dataFrom, resultCode, wupPacket);
    }

    @Override
    public void initParams(RequestInfo requestInfo) {
        requestInfo.servantName = "zbuser";
        requestInfo.funcName = "removeChatSession";

        RemoveChatSessionReq req = new RemoveChatSessionReq();
        req.tId = CommonUtils.buildUserId(false);
        req.lUid = userId;
        requestInfo.put("tReq", req);
    }

    protected RemoveChatSessionRsp parseRemoveChatSessionRsp(DataFrom dataFrom, int resultCode, UniPacket wupPacket) {
        // No packet or a negative result code gives null; otherwise tRsp is read.
        if (wupPacket == null || resultCode <= -1) {
            return null;
        }
        return wupPacket.getByClass("tRsp", new RemoveChatSessionRsp());
    }

    /**
     * The field is package-private, so other classes in this package can change it before
     * initParams copies it into the request.
     */
    long userId;
}
