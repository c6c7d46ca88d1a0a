/*
 * Requests chat content from the zbuser servant's getChatContent function. The constructor
 * captures a message id, a direction and a user id. initParams copies them into a ChatContentReq
 * with an id from CommonUtils.buildUserId(false) and puts it under tReq. decode returns the
 * ChatContentRsp read from tRsp, or null on failure.
 */
package com.duowan.bi.request2;

import com.duowan.bi.utils.CommonUtils;
import com.duowan.bi.wup.ZB.ChatContentReq;
import com.duowan.bi.wup.ZB.ChatContentRsp;
import com.duowan.jce.wup.UniPacket;
import com.ixtebex.lang.wup.DataFrom;
import com.ixtebex.lang.wup.RequestInfo;
import com.ixtebex.lang.wup.WupProtocol;

public class ChatContentRequest extends WupProtocol {

    public ChatContentRequest(long msgId, int direction, long userId) {
        super();
        this.msgId = msgId;
        this.direction = direction;
        this.userId = userId;
    }

    @Override
    protected Object decode(DataFrom dataFrom, int resultCode, UniPacket wupPacket) {
        return parseChatContentRsp(dataFrom, resultCode, wupPacket);
    }

    @Override
    public void initParams(RequestInfo requestInfo) {
        requestInfo.servantName = "zbuser";
        requestInfo.funcName = "getChatContent";

        ChatContentReq req = new ChatContentReq();
        req.tId = CommonUtils.buildUserId(false);
        req.lUid = userId;
        req.lMsgId = msgId;
        req.iDirection = direction;
        requestInfo.put("tReq", req);
    }

    protected ChatContentRsp parseChatContentRsp(DataFrom dataFrom, int resultCode, UniPacket wupPacket) {
        // Null comes back both when no packet arrived and for any negative result code such as -1,
        // so callers must null-check before reading the response.
        if (wupPacket == null || resultCode <= -1) {
            return null;
        }
        return wupPacket.getByClass("tRsp", new ChatContentRsp());

    }

    /**
     * These fields are public, and initParams reads them only when it builds the request, so a
     * change made after construction is what gets sent.
     */
    public long msgId = 0l;
    public int direction = 0;
    public long userId;
}
