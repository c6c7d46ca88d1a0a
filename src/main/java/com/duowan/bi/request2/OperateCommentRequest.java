/*
 * Applies an operation to a comment on a draft through zbui's operateComment function. The
 * constructor sets the draft id, comment id and operation code. initParams sends all three in an
 * OperateCommentReq with an id from CommonUtils.buildUserId(true), and decode returns the
 * OperateCommentRsp or null.
 */
package com.duowan.bi.request2;

import com.duowan.bi.utils.CommonUtils;
import com.duowan.bi.wup.ZB.OperateCommentReq;
import com.duowan.bi.wup.ZB.OperateCommentRsp;
import com.duowan.jce.wup.UniPacket;
import com.ixtebex.lang.wup.DataFrom;
import com.ixtebex.lang.wup.RequestInfo;
import com.ixtebex.lang.wup.WupProtocol;

public class OperateCommentRequest extends WupProtocol {

    public OperateCommentRequest(long draftId, long commentId, int op) {
        super();
        this.draftId = draftId;
        this.commentId = commentId;
        this.operateType = op;
    }

    @Override
    protected Object decode(DataFrom dataFrom, int resultCode, UniPacket wupPacket) {
        return parseOperateCommentRsp(dataFrom, resultCode, wupPacket);

    }

    @Override
    public void initParams(RequestInfo requestInfo) {
        requestInfo.servantName = "zbui";
        requestInfo.funcName = "operateComment";

        OperateCommentReq req = new OperateCommentReq();
        req.lDraftId = draftId;
        req.lComId = commentId;
        req.iType = operateType;
        req.tId = CommonUtils.buildUserId(true);
        requestInfo.put("tReq", req);
    }

    protected OperateCommentRsp parseOperateCommentRsp(DataFrom dataFrom, int resultCode, UniPacket wupPacket) {
        // Null for a missing packet or any negative result code; otherwise tRsp is read as an
        // OperateCommentRsp.
        if (wupPacket == null || resultCode <= -1) {
            return null;
        }

        return wupPacket.getByClass("tRsp", new OperateCommentRsp());
    }

    private long draftId;
    private long commentId;
    /**
     * The initializer 1 never reaches the request, because the only constructor always assigns
     * operateType from its op argument.
     */
    private int operateType = 1;
}
