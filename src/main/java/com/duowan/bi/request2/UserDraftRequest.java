/*
 * Pages through one user's drafts. beginId and userId are sent with the caller's id, the first
 * page is cached per user, and the reply is decoded into a UserDraftRsp.
 */
package com.duowan.bi.request2;

import com.duowan.bi.utils.CommonUtils;
import com.duowan.bi.wup.ZB.UserDraftReq;
import com.duowan.bi.wup.ZB.UserDraftRsp;
import com.duowan.jce.wup.UniPacket;
import com.ixtebex.lang.wup.DataFrom;
import com.ixtebex.lang.wup.RequestInfo;
import com.ixtebex.lang.wup.WupProtocol;

public class UserDraftRequest extends WupProtocol {

    public long beginId = 0;
    public long userId = 0;

    public UserDraftRequest(long beginId, long userId){
        this.beginId = beginId;
        this.userId = userId;
    }

    public void initParams(RequestInfo requestInfo) {
        requestInfo.servantName = "zbui";
        requestInfo.funcName = "getUserDraftList";
        UserDraftReq req = new UserDraftReq();
        req.lBeginId = beginId;
        req.lUserId = userId;
        req.tId = CommonUtils.getUserId();
        // With beginId 0 and userId 7 the key is "7_getUserDraftList". Any other beginId leaves
        // the key null, so only the first page gets a cache key.
        requestInfo.cacheKey = beginId == 0?userId+"_getUserDraftList": null;
        requestInfo.put("tReq", req);

    }

    protected Object decode(DataFrom dataFrom, int what, UniPacket packet) {
        return parseUserDraftRsp(dataFrom, what, packet);
    }


    protected UserDraftRsp parseUserDraftRsp(DataFrom dataFrom, int what, UniPacket packet) {
        // Returns null when no packet arrives or the result code is negative.
        if (packet != null && what > -1) {
            return packet.getByClass("tRsp", new UserDraftRsp());
        }
        return null;
    }
}
