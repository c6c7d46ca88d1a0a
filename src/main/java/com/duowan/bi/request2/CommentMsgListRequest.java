/*
 * Requests a page of comment messages from zbui's getCommentMsgList, starting from the id given to
 * the constructor. initParams picks the identity to send from the stored UserSession profile,
 * falling back to a version-only id, and decode returns the CommentMsgListRsp or null.
 */
package com.duowan.bi.request2;

import com.duowan.bi.account.UserSession;
import com.duowan.bi.utils.CommonUtils;
import com.duowan.bi.wup.ZB.CommentMsgListReq;
import com.duowan.bi.wup.ZB.CommentMsgListRsp;
import com.duowan.bi.wup.ZB.UserId;
import com.duowan.bi.wup.ZB.UserProfile;
import com.duowan.jce.wup.UniPacket;
import com.ixtebex.lang.wup.DataFrom;
import com.ixtebex.lang.wup.RequestInfo;
import com.ixtebex.lang.wup.WupProtocol;

public class CommentMsgListRequest extends WupProtocol {

    public CommentMsgListRequest(long beginId) {
        super();
        this.beginId = beginId;
    }

    @Override
    protected Object decode(DataFrom dataFrom, int resultCode, UniPacket wupPacket) {
        return parseCommentMsgListRsp(dataFrom, resultCode, wupPacket);
    }

    @Override
    public void initParams(RequestInfo requestInfo) {
        requestInfo.servantName = "zbui";
        requestInfo.funcName = "getCommentMsgList";

        CommentMsgListReq req = new CommentMsgListReq();
        UserId tempId = new UserId();
        // When UserSession holds a profile, that profile's own tId object becomes req.tId, so the
        // logged-in identity is sent; with no profile, a fresh UserId is sent whose only set field
        // is the version tag from CommonUtils.getAppVersionTag.
        UserProfile myProfile = UserSession.getProfile();
        if (myProfile != null) {
            tempId = myProfile.tId;
        }
        else {//fill in version for no login user
            tempId.sVersion = CommonUtils.getAppVersionTag();
        }
        req.lBeginId = beginId;
        req.tId = tempId;
        requestInfo.put("tReq", req);
    }

    protected CommentMsgListRsp parseCommentMsgListRsp(DataFrom dataFrom, int resultCode, UniPacket wupPacket) {
        // A missing packet or a negative result code, for example -1, gives null instead of a
        // response.
        if (wupPacket == null || resultCode <= -1) {
            return null;
        }

        return wupPacket.getByClass("tRsp", new CommentMsgListRsp());
    }

    public long beginId = 0l;
}
