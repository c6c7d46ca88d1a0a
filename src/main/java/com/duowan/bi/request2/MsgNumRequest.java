/*
 * Requests the message count from the "zbuser" servant for a given src and decodes a MsgNumRsp
 * from "tRsp". No cache key is set.
 */
package com.duowan.bi.request2;

import com.duowan.bi.utils.CommonUtils;
import com.duowan.bi.wup.ZB.MsgNumReq;
import com.duowan.bi.wup.ZB.MsgNumRsp;
import com.duowan.jce.wup.UniPacket;
import com.ixtebex.lang.wup.DataFrom;
import com.ixtebex.lang.wup.RequestInfo;
import com.ixtebex.lang.wup.WupProtocol;

/**
 * 消息数
 */
public class MsgNumRequest extends WupProtocol{

    /**
     * Passed through unchanged as iSrc.
     */
    private int src;

    public MsgNumRequest(int src) {
        this.src = src;
    }

    public void initParams(RequestInfo requestInfo) {
        requestInfo.servantName = "zbuser";
        requestInfo.funcName = "getMsgNum";
        MsgNumReq req = new MsgNumReq();
        req.iSrc = src;
        // The id is built with buildUserId(false), not with true as in the modifying calls.
        req.tId = CommonUtils.buildUserId(false);
        requestInfo.put("tReq", req);
    }

    protected Object decode(DataFrom dataFrom, int what, UniPacket packet) {
        return parseMsgNumRsp(dataFrom, what, packet);
    }

    protected MsgNumRsp parseMsgNumRsp(DataFrom dataFrom, int what, UniPacket packet) {
        // A negative result code or a missing packet gives null.
        if(packet != null && what > -1) {
            return packet.getByClass("tRsp", new MsgNumRsp());
        }
        return null;
    }
}
