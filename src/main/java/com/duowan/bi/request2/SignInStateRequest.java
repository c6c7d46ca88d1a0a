/*
 * Asks "getSignInState" for the current user's sign-in state and decodes a SignInStateRsp from
 * "tRsp". It sends only the id from CommonUtils.getUserId and sets no cache key.
 */
package com.duowan.bi.request2;

import com.duowan.bi.utils.CommonUtils;
import com.duowan.bi.wup.ZB.SignInStateReq;
import com.duowan.bi.wup.ZB.SignInStateRsp;
import com.duowan.jce.wup.UniPacket;
import com.ixtebex.lang.wup.DataFrom;
import com.ixtebex.lang.wup.RequestInfo;
import com.ixtebex.lang.wup.WupProtocol;

public class SignInStateRequest extends WupProtocol {


    public void initParams(RequestInfo requestInfo) {
        requestInfo.servantName = "zbui";
        requestInfo.funcName = "getSignInState";
        SignInStateReq req = new SignInStateReq();
        req.tId = CommonUtils.getUserId();
        requestInfo.put("tReq", req);
    }


    protected Object decode(DataFrom dataFrom, int what, UniPacket packet) {
        return parseSignInStateRsp(dataFrom, what, packet);
    }


    protected SignInStateRsp parseSignInStateRsp(DataFrom dataFrom, int what, UniPacket packet) {
        // When the packet is absent or what is negative this yields null, so callers must handle a
        // missing state.
        if (packet != null && what > -1) {
            return packet.getByClass("tRsp", new SignInStateRsp());
        }
        return null;
    }
}
