/*
 * Posts a comment on a draft through zbui's postComment, with optional pictures and a reply
 * target. The constructor trims the text and stores the draft id, picture list, replier uid and
 * replier comment id. initParams copies them into a PostCommentReq with an id from
 * CommonUtils.buildUserId(true), and decode returns the PostCommentRsp or null.
 */
package com.duowan.bi.request2;

import com.duowan.bi.utils.CommonUtils;
import com.duowan.bi.wup.ZB.PostCommentReq;
import com.duowan.bi.wup.ZB.PostCommentRsp;
import com.duowan.jce.wup.UniPacket;
import com.ixtebex.lang.wup.DataFrom;
import com.ixtebex.lang.wup.RequestInfo;
import com.ixtebex.lang.wup.WupProtocol;

import java.util.ArrayList;

public class PostCommentRequest extends WupProtocol {

    public PostCommentRequest(long draftId, String content, ArrayList<String> pictures, long replyerUid, long replyerComId) {
        super();
        this.draftId = draftId;
        this.content = content;
        // Trimming strips leading and trailing whitespace, so "  nice pic \n" is sent as "nice
        // pic" and all-blank text becomes ""; a null content is left null, which avoids a
        // NullPointerException.
        if(this.content != null)
        	this.content = this.content.trim();
        // The list reference itself is kept and later handed to req.vPic, so changes the caller
        // makes to it before initParams runs show up in the request.
        this.pictures = pictures;
        this.replierUid = replyerUid;
        this.replierComId = replyerComId;
    }

    @Override
    protected Object decode(DataFrom dataFrom, int resultCode, UniPacket wupPacket) {
        return parsePostCommentRsp(dataFrom, resultCode, wupPacket);
    }

    @Override
    public void initParams(RequestInfo requestInfo) {
        requestInfo.servantName = "zbui";
        requestInfo.funcName = "postComment";

        PostCommentReq req = new PostCommentReq();
        req.lDraftId = draftId;
        req.sContent = content;
        req.lReplyerUid = replierUid;
        req.lReplyerComId = replierComId;
        req.vPic = pictures;
        req.tId = CommonUtils.buildUserId(true);
        requestInfo.put("tReq", req);
    }

    protected PostCommentRsp parsePostCommentRsp(DataFrom dataFrom, int resultCode, UniPacket wupPacket) {
        // A missing packet or a negative result code gives null.
        if (wupPacket == null || resultCode <= -1) {
            return null;
        }

        return wupPacket.getByClass("tRsp", new PostCommentRsp());
    }

    private long draftId;
    private String content;
    private ArrayList<String> pictures;
    private long replierUid = 0;
    private long replierComId = 0;
}
