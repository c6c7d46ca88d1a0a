/*
 * Describes the IP-list call. initParams sends only the current user id under "tReq", and decode
 * reads an IpInfoRsp from "tRsp" when the packet exists and the result code is not negative.
 */
package com.duowan.bi.request2;

import com.duowan.bi.utils.CommonUtils;
import com.duowan.bi.wup.ZB.IpInfoReq;
import com.duowan.bi.wup.ZB.IpInfoRsp;
import com.duowan.jce.wup.UniPacket;
import com.ixtebex.lang.wup.DataFrom;
import com.ixtebex.lang.wup.RequestInfo;
import com.ixtebex.lang.wup.WupProtocol;

public class IpInfoRequest extends WupProtocol {




    public void initParams(RequestInfo requestInfo) {
        requestInfo.servantName = "zbui";
        requestInfo.funcName = "getIpList";
        IpInfoReq req = new IpInfoReq();
        // No cacheKey is assigned, so this call carries none.
        req.tId = CommonUtils.getUserId();
        requestInfo.put("tReq", req);
    }


    protected Object decode(DataFrom dataFrom, int what, UniPacket packet) {
        return parseIpInfoRsp(dataFrom, what, packet);
    }


    protected IpInfoRsp parseIpInfoRsp(DataFrom dataFrom, int what, UniPacket packet) {
        if (packet != null && what > -1) {
            return packet.getByClass("tRsp", new IpInfoRsp());
        }
        return null;
    }
}
