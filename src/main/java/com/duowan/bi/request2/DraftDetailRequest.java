/*
 * Describes the call for one draft's detail. The constructor captures the draft id, the start id
 * and an optional detail type and id. initParams packs them with the current user id into the
 * request under "tReq", and decode unpacks "tRsp" into a DraftDetailRsp.
 */
package com.duowan.bi.request2;

import com.duowan.bi.utils.CommonUtils;
import com.duowan.bi.wup.ZB.DraftDetailReq;
import com.duowan.bi.wup.ZB.DraftDetailRsp;
import com.duowan.jce.wup.UniPacket;
import com.ixtebex.lang.wup.DataFrom;
import com.ixtebex.lang.wup.RequestInfo;
import com.ixtebex.lang.wup.WupProtocol;

public class DraftDetailRequest extends WupProtocol {
    /** 草稿ID */
    long draftId;
    /** 开始id */
    public long beginId;

    /**
     * Both stay 0 when the two-argument constructor is used, and are sent as they are.
     */
    int type = 0;
    long id = 0;

    /**
     * @param draftId 草稿ID
     * @param beginId 开始id
     */
    public DraftDetailRequest(long draftId, long beginId){
        this.draftId = draftId;
        this.beginId = beginId;

    }

    /**
     * @param draftId 草稿ID
     * @param beginId 开始id
     * @param type 详情类型
     * @param id 详情对应的id
     */
    public DraftDetailRequest(long draftId, long beginId, int type, long id){
        // Delegates so that draftId and beginId are set the same way as in the short form.
        this(draftId, beginId);
        this.type = type;
        this.id = id;
    }

    public void initParams(RequestInfo requestInfo) {
        requestInfo.servantName = "zbui";
        requestInfo.funcName = "getDraftDetail";
        DraftDetailReq req = new DraftDetailReq();
        req.lDraftId = draftId;
        req.lBeginId = beginId;
        req.tId = CommonUtils.getUserId();
        req.iType = type;
        req.lId = id;
        requestInfo.put("tReq", req);
    }

    protected Object decode(DataFrom dataFrom, int what, UniPacket packet) {
        return parseDraftDetailRsp(dataFrom, what, packet);
    }


    /**
     * Decodes whenever a packet exists, without looking at what. It returns null only when the
     * packet is missing.
     */
    protected DraftDetailRsp parseDraftDetailRsp(DataFrom dataFrom, int what, UniPacket packet) {
        if(packet != null) {
            return packet.getByClass("tRsp", new DraftDetailRsp());
        }
        return null;
    }
}
