/*
 * Sends a relation change for user uid to the "zbuser" servant. opType and src are copied into the
 * request along with the caller's id, and a ModRelationRsp is decoded from "tRsp".
 */
package com.duowan.bi.request2;

import com.duowan.bi.utils.CommonUtils;
import com.duowan.bi.wup.ZB.ModRelationReq;
import com.duowan.bi.wup.ZB.ModRelationRsp;
import com.duowan.jce.wup.UniPacket;
import com.ixtebex.lang.wup.DataFrom;
import com.ixtebex.lang.wup.RequestInfo;
import com.ixtebex.lang.wup.WupProtocol;

public class ModRelationRequest extends WupProtocol{

    private int opType;
    private long uid;
    private int src;

    /**
     * Values are stored unchanged, and no range check is applied to opType or src.
     */
    public ModRelationRequest(int opType, long uid, int src) {
        this.opType = opType;
        this.uid = uid;
        this.src = src;
    }

    public void initParams(RequestInfo requestInfo) {
        requestInfo.servantName = "zbuser";
        requestInfo.funcName = "modRelation";
        ModRelationReq req = new ModRelationReq();
        req.tId = CommonUtils.buildUserId(true);
        req.lUid = uid;
        req.iOpType = opType;
        req.iSrc = src;
        requestInfo.put("tReq", req);
    }

    protected Object decode(DataFrom dataFrom, int what, UniPacket packet) {
        return parseModRelationRsp(dataFrom, what, packet);
    }

    protected ModRelationRsp parseModRelationRsp(DataFrom dataFrom, int what, UniPacket packet) {
        // Null is returned when no packet arrived or the result code is negative.
        if(packet != null && what > -1) {
            return packet.getByClass("tRsp", new ModRelationRsp());
        }
        return null;
    }
}
