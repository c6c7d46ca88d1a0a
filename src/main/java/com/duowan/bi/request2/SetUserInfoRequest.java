/*
 * Updates the user's profile through zbui's setUserInfo. The request copies the id and base info
 * out of the given UserProfile and adds the mode value as eMod. decode returns the ModUserInfoRsp,
 * or null when no packet arrived.
 */
package com.duowan.bi.request2;

import com.duowan.bi.wup.ZB.ModUserInfoReq;
import com.duowan.bi.wup.ZB.ModUserInfoRsp;
import com.duowan.bi.wup.ZB.UserProfile;
import com.duowan.jce.wup.UniPacket;
import com.ixtebex.lang.wup.DataFrom;
import com.ixtebex.lang.wup.RequestInfo;
import com.ixtebex.lang.wup.WupProtocol;

public class SetUserInfoRequest extends WupProtocol {

    public SetUserInfoRequest(UserProfile profile, int mode) {
        super();
        this.profile = profile;
        this.mode = mode;
    }

    @Override
    protected Object decode(DataFrom dataFrom, int resultCode, UniPacket wupPacket) {
        return  parseModUserInfoRsp(dataFrom, resultCode, wupPacket);
    }

    @Override
    public void initParams(RequestInfo requestInfo) {
        requestInfo.servantName = "zbui";
        requestInfo.funcName = "setUserInfo";

        ModUserInfoReq req = new ModUserInfoReq();
        // profile must be non-null by now, since both fields are read from it; the identity comes
        // from the profile rather than from CommonUtils.
        req.tId = profile.tId;
        req.tBase = profile.tBase;
        req.eMod = mode;

        requestInfo.put("tReq", req);
    }

    protected ModUserInfoRsp parseModUserInfoRsp(DataFrom dataFrom, int resultCode, UniPacket wupPacket) {
        // The result code is not checked, so a packet with a negative code is still read as a
        // ModUserInfoRsp.
        if (wupPacket == null) {
            return null;
        }

        return wupPacket.getByClass("tRsp", new ModUserInfoRsp());
    }

    private UserProfile profile;
    private int mode;
}
