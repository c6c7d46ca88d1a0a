/*
 * Loads the selected-draft list and caches it under a fixed key. The request carries the logged-in
 * profile's id, or a bare id with the app version tag when there is no profile, and the reply is
 * decoded from "tRsp".
 */
package com.duowan.bi.request2;

import com.duowan.bi.account.UserSession;
import com.duowan.bi.utils.CommonUtils;
import com.duowan.bi.wup.ZB.SelectedDraftReq;
import com.duowan.bi.wup.ZB.SelectedDraftRsp;
import com.duowan.bi.wup.ZB.UserId;
import com.duowan.bi.wup.ZB.UserProfile;
import com.duowan.jce.wup.UniPacket;
import com.ixtebex.lang.wup.DataFrom;
import com.ixtebex.lang.wup.RequestInfo;
import com.ixtebex.lang.wup.WupProtocol;

public class SelectedDraftRequest extends WupProtocol {
    public void initParams(RequestInfo requestInfo) {
        requestInfo.servantName = "zbui";
        requestInfo.funcName = "getSelectedDraft";
        SelectedDraftReq req = new SelectedDraftReq();
        UserId id = new UserId();
        UserProfile profile = UserSession.getProfile();
        // Without a profile only sVersion is filled in, and the other UserId fields keep their
        // defaults.
        if(profile != null){
            id = profile.tId;
        }else{
            id.sVersion = CommonUtils.getAppVersionTag();
        }
        req.tId = id;
        requestInfo.put("tReq", req);
        requestInfo.cacheKey = "getSelectedDraft";
    }

    protected Object decode(DataFrom dataFrom, int what, UniPacket packet) {
        return parseSelectedDraftRsp(dataFrom, what, packet);
    }


    protected SelectedDraftRsp parseSelectedDraftRsp(DataFrom dataFrom, int what, UniPacket packet) {
        // Returns null for a missing packet or a negative result code.
        if (packet != null && what > -1) {
            return packet.getByClass("tRsp", new SelectedDraftRsp());
        }
        return null;
    }
}
