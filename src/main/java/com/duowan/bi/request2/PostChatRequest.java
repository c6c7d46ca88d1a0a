/*
 * Posts a chat message through zbuser's postChat. The constructor stores the target user id and
 * the text, initParams sends them in a PostChatReq with an id from CommonUtils.buildUserId(false),
 * and decode returns the PostChatRsp from tRsp or null.
 */
package com.duowan.bi.request2;

import com.duowan.bi.utils.CommonUtils;
import com.duowan.bi.wup.ZB.PostChatReq;
import com.duowan.bi.wup.ZB.PostChatRsp;
import com.duowan.jce.wup.UniPacket;
import com.ixtebex.lang.wup.DataFrom;
import com.ixtebex.lang.wup.RequestInfo;
import com.ixtebex.lang.wup.WupProtocol;

public class PostChatRequest extends WupProtocol {

    public PostChatRequest(long userId, String content) {
        super();
        this.userId = userId;
        this.content = content;
    }

    @Override
    protected Object decode(DataFrom dataFrom, int resultCode, UniPacket wupPacket) {
        return parsePostChatRsp(dataFrom, resultCode, wupPacket);
    }

    @Override
    public void initParams(RequestInfo requestInfo) {
        requestInfo.servantName = "zbuser";
        requestInfo.funcName = "postChat";

        PostChatReq req = new PostChatReq();
        req.lUid = userId;
        req.tId = CommonUtils.buildUserId(false);
        // The text is sent exactly as passed to the constructor; nothing here trims it or rejects
        // null.
        req.sContent = content;
        requestInfo.put("tReq", req);
    }

    protected PostChatRsp parsePostChatRsp(DataFrom dataFrom, int resultCode, UniPacket wupPacket) {
        // Null when no packet arrived or the result code is negative.
        if (wupPacket == null || resultCode <= -1) {
            return null;
        }

        return wupPacket.getByClass("tRsp", new PostChatRsp());
    }

    private long userId;
    private String content;
}
