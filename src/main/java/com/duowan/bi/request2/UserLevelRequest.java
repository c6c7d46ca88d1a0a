/*
 * Queries "getUserLevel", sending only the id from buildUserId(false) and setting no cache key,
 * and decodes a UserLevelRsp from "tRsp".
 */
package com.duowan.bi.request2;

import com.duowan.bi.utils.CommonUtils;
import com.duowan.bi.wup.ZB.UserLevelReq;
import com.duowan.bi.wup.ZB.UserLevelRsp;
import com.duowan.jce.wup.UniPacket;
import com.ixtebex.lang.wup.DataFrom;
import com.ixtebex.lang.wup.RequestInfo;
import com.ixtebex.lang.wup.WupProtocol;

public class UserLevelRequest extends WupProtocol{

    public UserLevelRequest(){

    }

    public void initParams(RequestInfo requestInfo) {
        requestInfo.servantName = "zbui";
        requestInfo.funcName = "getUserLevel";
        UserLevelReq req = new UserLevelReq();
        req.tId = CommonUtils.buildUserId(false);
        requestInfo.put("tReq", req);
    }

    protected Object decode(DataFrom dataFrom, int what, UniPacket packet) {
        return parseUserLevelRsp(dataFrom, what, packet);
    }

    protected UserLevelRsp parseUserLevelRsp(DataFrom dataFrom, int what, UniPacket packet) {
        // Returns null when the packet is missing or the result code what is negative. Otherwise
        // it fills a new UserLevelRsp.
        if(packet != null && what > -1) {
            return packet.getByClass("tRsp", new UserLevelRsp());
        }
        return null;
    }
}
