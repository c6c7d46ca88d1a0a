/*
 * Pages through a user's relation list. uid, beginId, type and count go into the request with the
 * caller's id, the first page gets a cache key, and "tRsp" is decoded into a RelationListRsp.
 */
package com.duowan.bi.request2;

import com.duowan.bi.utils.CommonUtils;
import com.duowan.bi.wup.ZB.RelationListReq;
import com.duowan.bi.wup.ZB.RelationListRsp;
import com.duowan.jce.wup.UniPacket;
import com.ixtebex.lang.wup.DataFrom;
import com.ixtebex.lang.wup.RequestInfo;
import com.ixtebex.lang.wup.WupProtocol;

public class RelationListRequest extends WupProtocol{

    private long uid = 0;

    private long beginId = 0;

    /**
     * These defaults are overwritten by the only constructor, so they never reach the request.
     */
    private int type = 1;

    private int count = 0;

    public RelationListRequest(long uid, long beginId, int type, int count) {
        this.uid = uid;
        this.beginId = beginId;
        this.type = type;
        this.count = count;
    }

    public void initParams(RequestInfo requestInfo) {
        requestInfo.servantName = "zbuser";
        requestInfo.funcName = "getRelationList";
        RelationListReq req = new RelationListReq();
        req.lBeginId = beginId;
        req.tId = CommonUtils.buildUserId(false);
        req.lUid = uid;
        req.iCount = count;
        req.iType = type;
        requestInfo.put("tReq", req);
        // Only the first page gets a cache key, one per user and type. For example, uid 42, type 1
        // and beginId 0 give "42_getRelationList_1", while a later page gets null.
        requestInfo.cacheKey = beginId == 0?uid +"_getRelationList_"+type: null;
    }

    protected Object decode(DataFrom dataFrom, int what, UniPacket packet) {
        return parseRelationListRsp(dataFrom, what, packet);
    }

    protected RelationListRsp parseRelationListRsp(DataFrom dataFrom, int what, UniPacket packet) {
        if(packet != null && what > -1) {
            return packet.getByClass("tRsp", new RelationListRsp());
        }
        return null;
    }
}
