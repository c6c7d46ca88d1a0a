/*
 * Sends a like operation on a draft to zbui's postLike. The constructor translates the caller's op
 * code into the value sent as iOp. initParams packs it with the draft id and an id from
 * CommonUtils.buildUserId(true), and decode returns the PostLikeRsp, or null when no packet
 * arrives.
 */
package com.duowan.bi.request2;

import com.duowan.bi.utils.CommonUtils;
import com.duowan.bi.wup.ZB.PostLikeReq;
import com.duowan.bi.wup.ZB.PostLikeRsp;
import com.duowan.jce.wup.UniPacket;
import com.ixtebex.lang.wup.DataFrom;
import com.ixtebex.lang.wup.RequestInfo;
import com.ixtebex.lang.wup.WupProtocol;

public class PostLikeRequest extends WupProtocol {

    public PostLikeRequest(long draftId, int op) {
        super();
        this.draftId = draftId;
        // Caller codes are remapped: 1 becomes 0, 0 becomes 2 and 2 becomes 1. Any other value,
        // such as 3, leaves operation at its default 0, the same result as passing 1.
        if(op == 1)
        {
            this.operation = 0;
        }
        else if(op == 0)
        {
            this.operation = 2;
        }
        else if(op == 2)
        {
            this.operation = 1;
        }

    }

    @Override
    protected Object decode(DataFrom dataFrom, int resultCode, UniPacket wupPacket) {
        return parsePostLikeRsp(dataFrom, resultCode, wupPacket);
    }

    @Override
    public void initParams(RequestInfo requestInfo) {

        requestInfo.servantName = "zbui";
        requestInfo.funcName = "postLike";

        PostLikeReq req = new PostLikeReq();
        req.tId = CommonUtils.buildUserId(true);
        req.lDraftId = draftId;
        req.iOp = operation;

        requestInfo.put("tReq", req);
    }

    protected PostLikeRsp parsePostLikeRsp(DataFrom dataFrom, int resultCode, UniPacket wupPacket) {
        // The result code is not checked, so any packet, even one with a negative code, is read as
        // a PostLikeRsp.
        if (wupPacket == null) {
            return null;
        }
        return wupPacket.getByClass("tRsp", new PostLikeRsp());
    }


    private long draftId;
    private int operation;
}
