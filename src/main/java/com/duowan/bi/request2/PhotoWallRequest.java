/*
 * Fetches the photo wall through "getPhotoWall" with only the caller's id, caches it under a
 * constant key, and decodes a PhotoWallRsp from "tRsp".
 */
package com.duowan.bi.request2;

import com.duowan.bi.utils.CommonUtils;
import com.duowan.bi.wup.ZB.PhotoWallReq;
import com.duowan.bi.wup.ZB.PhotoWallRsp;
import com.duowan.jce.wup.UniPacket;
import com.ixtebex.lang.wup.DataFrom;
import com.ixtebex.lang.wup.RequestInfo;
import com.ixtebex.lang.wup.WupProtocol;

public class PhotoWallRequest extends WupProtocol{

    public PhotoWallRequest() {

    }

    public void initParams(RequestInfo requestInfo) {
        requestInfo.servantName = "zbui";
        requestInfo.funcName = "getPhotoWall";
        PhotoWallReq req = new PhotoWallReq();
        req.tId = CommonUtils.buildUserId(false);
        requestInfo.put("tReq", req);
        // The constant key does not include the user id sent in the request.
        requestInfo.cacheKey = "getPhotoWall";
    }

    protected Object decode(DataFrom dataFrom, int what, UniPacket packet) {
        return parsePhotoWallRsp(dataFrom, what, packet);
    }

    protected PhotoWallRsp parsePhotoWallRsp(DataFrom dataFrom, int what, UniPacket packet) {
        // Returns null for a missing packet or a negative result code.
        if(packet != null && what > -1) {
            return packet.getByClass("tRsp", new PhotoWallRsp());
        }
        return null;
    }
}
