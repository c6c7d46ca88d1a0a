/*
 * Queries the relation to one user. The target uid and the caller's id are sent to "getRelation"
 * without a cache key, and "tRsp" is decoded into a RelationRsp.
 */
package com.duowan.bi.request2;

import com.duowan.bi.utils.CommonUtils;
import com.duowan.bi.wup.ZB.RelationReq;
import com.duowan.bi.wup.ZB.RelationRsp;
import com.duowan.jce.wup.UniPacket;
import com.ixtebex.lang.wup.DataFrom;
import com.ixtebex.lang.wup.RequestInfo;
import com.ixtebex.lang.wup.WupProtocol;

public class RelationRequest extends WupProtocol{

    private long uid;

    /**
     * uid is stored as given and sent as lUid.
     */
    public RelationRequest(long uid) {
        this.uid = uid;
    }

    public void initParams(RequestInfo requestInfo) {
        requestInfo.servantName = "zbuser";
        requestInfo.funcName = "getRelation";
        RelationReq req = new RelationReq();
        req.tId = CommonUtils.buildUserId(false);
        req.lUid = uid;
        requestInfo.put("tReq", req);
    }

    protected Object decode(DataFrom dataFrom, int what, UniPacket packet) {
        return parseRelationRsp(dataFrom, what, packet);
    }

    protected RelationRsp parseRelationRsp(DataFrom dataFrom, int what, UniPacket packet) {
        // A missing packet or a negative result code produces null instead of a response.
        if(packet != null && what > -1) {
            return packet.getByClass("tRsp", new RelationRsp());
        }
        return null;
    }
}
