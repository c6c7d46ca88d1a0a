/*
 * Describes the login call. The current profile's user id and two more ids read from UserSession
 * are sent under "tReq", and "tRsp" is decoded into a LoginRsp.
 */
package com.duowan.bi.request2;

import com.duowan.bi.account.UserSession;
import com.duowan.bi.wup.ZB.LoginReq;
import com.duowan.bi.wup.ZB.LoginRsp;
import com.duowan.bi.wup.ZB.UserProfile;
import com.duowan.jce.wup.UniPacket;
import com.ixtebex.lang.wup.DataFrom;
import com.ixtebex.lang.wup.RequestInfo;
import com.ixtebex.lang.wup.WupProtocol;

public class LoginRequest extends WupProtocol{

    public LoginRequest() {

    }

    public void initParams(RequestInfo requestInfo) {
        requestInfo.servantName = "zbui";
        requestInfo.funcName = "login";
        UserProfile profile = UserSession.getProfile();
        LoginReq req = new LoginReq();
        // The profile is dereferenced without a check, so UserSession must hold a profile before
        // this runs.
        req.tId = profile.tId;
        req.sUserId = UserSession.getBaiduUserId();
        req.sChannelId = UserSession.getBaiduChannelId();
        requestInfo.put("tReq", req);
    }

    protected Object decode(DataFrom dataFrom, int what, UniPacket packet) {
        return parseLoginRsp(dataFrom, what, packet);
    }

    protected LoginRsp parseLoginRsp(DataFrom dataFrom, int what, UniPacket packet) {
        // Returns null for a missing packet or a negative result code.
        if(packet != null && what > -1) {
            return packet.getByClass("tRsp", new LoginRsp());
        }
        return null;
    }
}
