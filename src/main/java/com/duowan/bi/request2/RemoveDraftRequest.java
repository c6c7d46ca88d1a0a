/*
 * Deletes a draft by id through zbui's removeDraft, sending the id with an id from
 * CommonUtils.buildUserId(true); decode returns the RemoveDraftRsp.
 */
package com.duowan.bi.request2;

import com.duowan.bi.utils.CommonUtils;
import com.duowan.bi.wup.ZB.RemoveDraftReq;
import com.duowan.bi.wup.ZB.RemoveDraftRsp;
import com.duowan.jce.wup.UniPacket;
import com.ixtebex.lang.wup.DataFrom;
import com.ixtebex.lang.wup.RequestInfo;
import com.ixtebex.lang.wup.WupProtocol;

public class RemoveDraftRequest extends WupProtocol {

    public RemoveDraftRequest(long draftId) {
        super();
        this.draftId = draftId;
    }

    @Override
    protected Object decode(DataFrom dataFrom, int resultCode, UniPacket wupPacket) {
        return parseRemoveDraftRsp(dataFrom, resultCode, wupPacket);
    }

    @Override
    public void initParams(RequestInfo requestInfo) {

        requestInfo.servantName = "zbui";
        requestInfo.funcName = "removeDraft";

        RemoveDraftReq req = new RemoveDraftReq();
        req.lDraftId = draftId;
        req.tId = CommonUtils.buildUserId(true);

        requestInfo.put("tReq", req);
    }

    protected RemoveDraftRsp parseRemoveDraftRsp(DataFrom dataFrom, int resultCode, UniPacket wupPacket) {
        // Only a missing packet gives null; a negative result code is not checked here, so tRsp is
        // still read and callers must inspect the response itself.
        if (wupPacket == null) {
            return null;
        }

        return wupPacket.getByClass("tRsp", new RemoveDraftRsp());
    }

    private long draftId;
}
