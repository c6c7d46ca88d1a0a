/*
 * Builds and decodes the paged draft-list call. type and beginId go into the request together with
 * a user id, and the response is read from "tRsp".
 */
package com.duowan.bi.request2;

import com.duowan.bi.account.UserSession;
import com.duowan.bi.utils.CommonUtils;
import com.duowan.bi.wup.ZB.DraftListReq;
import com.duowan.bi.wup.ZB.DraftListRsp;
import com.duowan.bi.wup.ZB.UserId;
import com.duowan.bi.wup.ZB.UserProfile;
import com.duowan.jce.wup.UniPacket;
import com.ixtebex.lang.wup.DataFrom;
import com.ixtebex.lang.wup.RequestInfo;
import com.ixtebex.lang.wup.WupProtocol;

public class DraftListRequest extends WupProtocol {
    public long beginId = 0;
    public int type = 0;

    public DraftListRequest(int type, long beginId){
        this.type = type;
        this.beginId = beginId;
    }

    public void initParams(RequestInfo requestInfo) {
        requestInfo.servantName = "zbui";
        requestInfo.funcName = "getDraftList";
        DraftListReq req = new DraftListReq();
        req.iType = type;
        req.lBeginId = beginId;
        // Uses the logged-in profile's id when there is one. Otherwise it sends a fresh UserId
        // carrying only the app version tag.
        UserId id = new UserId();
        UserProfile profile = UserSession.getProfile();
        if(profile != null){
            id = profile.tId;
        }else{
            id.sVersion = CommonUtils.getAppVersionTag();
        }
        req.tId = id;
        requestInfo.put("tReq", req);
        // Only the first page gets a cache key, one per type. For example, type 2 with beginId 0
        // gives "2_getDraftList", while any other beginId gives a null key.
        requestInfo.cacheKey = beginId == 0?type +"_getDraftList": null;
    }

    protected Object decode(DataFrom dataFrom, int what, UniPacket packet) {
        return parseDraftListRsp(dataFrom, what, packet);
    }


    protected DraftListRsp parseDraftListRsp(DataFrom dataFrom, int what, UniPacket packet) {
        // A negative result code or a missing packet yields null.
        if (packet != null && what > -1) {
            return packet.getByClass("tRsp", new DraftListRsp());
        }
        return null;
    }

}
