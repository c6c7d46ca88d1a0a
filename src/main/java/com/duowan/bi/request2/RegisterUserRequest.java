/*
 * Registers a user through zbui's registerUser from an access token, an open id and a profile JSON
 * string. It sends no user id at all, only the app version tag from CommonUtils.getAppVersionTag
 * alongside the three strings. decode returns the RegisterUserRsp read from tRsp, or null.
 */
package com.duowan.bi.request2;

import com.duowan.bi.utils.CommonUtils;
import com.duowan.bi.wup.ZB.RegisterUserReq;
import com.duowan.bi.wup.ZB.RegisterUserRsp;
import com.duowan.jce.wup.UniPacket;
import com.ixtebex.lang.wup.DataFrom;
import com.ixtebex.lang.wup.RequestInfo;
import com.ixtebex.lang.wup.WupProtocol;

public class RegisterUserRequest extends WupProtocol {

    public RegisterUserRequest(String accessToken, String openId, String profile) {
        super();
        this.accessToken = accessToken;
        this.openId = openId;
        // The profile argument is kept as qqJson and sent unchanged as sQQJson.
        this.qqJson = profile;
    }

    @Override
    protected Object decode(DataFrom dataFrom, int resultCode, UniPacket wupPacket) {
        return parseRegisterUserRsp(dataFrom, resultCode, wupPacket);
    }

    @Override
    public void initParams(RequestInfo requestInfo) {
        requestInfo.servantName = "zbui";
        requestInfo.funcName = "registerUser";

        RegisterUserReq req = new RegisterUserReq();
        req.sVersion = CommonUtils.getAppVersionTag();
        req.sQQJson = qqJson;
        req.sOpenId = openId;
        req.sAccessToken = accessToken;

        requestInfo.put("tReq", req);
    }

    protected RegisterUserRsp parseRegisterUserRsp(DataFrom dataFrom, int resultCode, UniPacket wupPacket) {
        // A missing packet or a negative result code such as -1 yields null, so a failed
        // registration shows up to callers as a null response.
        if (wupPacket == null || resultCode <= -1) {
            return null;
        }
        RegisterUserRsp res = wupPacket.getByClass("tRsp", new RegisterUserRsp());
        return res;
    }

    private String qqJson;
    private String openId;
    private String accessToken;
}
