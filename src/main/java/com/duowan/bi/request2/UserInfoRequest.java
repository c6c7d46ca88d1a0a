/*
 * Fetches user info for userId via "getUseInfo" and caches it per requested user. The caller is
 * identified by the session profile or, when there is none, by an id holding only the app version
 * tag.
 */
package com.duowan.bi.request2;

import com.duowan.bi.account.UserSession;
import com.duowan.bi.utils.CommonUtils;
import com.duowan.bi.wup.ZB.UserId;
import com.duowan.bi.wup.ZB.UserInfoReq;
import com.duowan.bi.wup.ZB.UserInfoRsp;
import com.duowan.bi.wup.ZB.UserProfile;
import com.duowan.jce.wup.UniPacket;
import com.ixtebex.lang.wup.DataFrom;
import com.ixtebex.lang.wup.RequestInfo;
import com.ixtebex.lang.wup.WupProtocol;

public class UserInfoRequest extends WupProtocol {

    private long userId;

    public UserInfoRequest(long userId){
        this.userId = userId;
    }

    public void initParams(RequestInfo requestInfo) {
        requestInfo.servantName = "zbui";
        requestInfo.funcName = "getUseInfo";
        // The key depends only on the requested user. For example, userId 5 gives
        // "user_info_rsp_5" whichever account is logged in.
        requestInfo.cacheKey = "user_info_rsp_" + userId;
        UserInfoReq req = new UserInfoReq();
        UserId id = new UserId();
        UserProfile profile = UserSession.getProfile();
        if (profile != null) {
            id = profile.tId;
        } else {
            id.sVersion = CommonUtils.getAppVersionTag();
        }
        req.tId = id;
        req.lUserId = userId;
        requestInfo.put("tReq", req);
    }

    protected Object decode(DataFrom dataFrom, int what, UniPacket packet) {
        return parseUserInfoRsp(dataFrom, what, packet);
    }


    protected UserInfoRsp parseUserInfoRsp(DataFrom dataFrom, int what, UniPacket packet) {
        // A missing packet or a negative result code gives null.
        if (packet != null && what > -1) {
            return packet.getByClass("tRsp", new UserInfoRsp());
        }
        return null;
    }
}
