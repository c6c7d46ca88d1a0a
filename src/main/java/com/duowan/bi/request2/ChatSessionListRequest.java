/*
 * Asks the zbuser servant's getChatSessionList function for the session list. The request carries
 * only the id from CommonUtils.buildUserId(false), so the constructor takes no arguments, and
 * decode maps the reply through parseChatSessionListRsp.
 */
package com.duowan.bi.request2;

import com.duowan.bi.utils.CommonUtils;
import com.duowan.bi.wup.ZB.ChatSessionListReq;
import com.duowan.bi.wup.ZB.ChatSessionListRsp;
import com.duowan.jce.wup.UniPacket;
import com.ixtebex.lang.wup.DataFrom;
import com.ixtebex.lang.wup.RequestInfo;
import com.ixtebex.lang.wup.WupProtocol;

public class ChatSessionListRequest extends WupProtocol {

    public ChatSessionListRequest() {
        super();
    }

    @Override
    protected Object decode(DataFrom dataFrom, int resultCode, UniPacket wupPacket) {
        return parseChatSessionListRsp(dataFrom, resultCode, wupPacket);
    }

    @Override
    public void initParams(RequestInfo requestInfo) {
        requestInfo.servantName = "zbuser";
        requestInfo.funcName = "getChatSessionList";

        ChatSessionListReq req = new ChatSessionListReq();
        req.tId = CommonUtils.buildUserId(false);
        requestInfo.put("tReq", req);
    }

    protected ChatSessionListRsp parseChatSessionListRsp(DataFrom dataFrom, int resultCode, UniPacket wupPacket) {
        // A missing packet or a negative result code yields null; otherwise the tRsp entry is read
        // as a ChatSessionListRsp.
        if (wupPacket == null || resultCode <= -1) {
            return null;
        }
        return wupPacket.getByClass("tRsp", new ChatSessionListRsp());
    }
}
