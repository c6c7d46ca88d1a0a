/*
 * Publishes a new draft through zbui's postDraft. initParams wraps the text and pictures in a
 * Draft and serializes a DraftBarInfo holding the bar id into the draft's vExt bytes. It then
 * sends the PostDraftReq with an id from CommonUtils.buildUserId(true), and decode returns the
 * PostDraftRsp.
 */
package com.duowan.bi.request2;

import com.duowan.bi.utils.CommonUtils;
import com.duowan.bi.wup.ZB.Draft;
import com.duowan.bi.wup.ZB.DraftBarInfo;
import com.duowan.bi.wup.ZB.PostDraftReq;
import com.duowan.bi.wup.ZB.PostDraftRsp;
import com.duowan.jce.wup.UniPacket;
import com.duowan.taf.jce.JceOutputStream;
import com.ixtebex.lang.wup.DataFrom;
import com.ixtebex.lang.wup.RequestInfo;
import com.ixtebex.lang.wup.WupProtocol;

import java.util.ArrayList;

public class PostDraftRequest extends WupProtocol {
    public PostDraftRequest(String content, ArrayList<String> pictures, int barId) {
        super();
        this.content = content;
        this.pictures = pictures;
        this.barId = barId;
    }

    @Override
    protected Object decode(DataFrom dataFrom, int resultCode, UniPacket wupPacket) {
        return parsePostDraftRsp(dataFrom, resultCode, wupPacket);
    }

    @Override
    public void initParams(RequestInfo requestInfo) {

        requestInfo.servantName = "zbui";
        requestInfo.funcName = "postDraft";

        PostDraftReq req = new PostDraftReq();
        Draft draft = new Draft();
        draft.sContent = content;
        draft.vPic = pictures;
        DraftBarInfo barInfo = new DraftBarInfo();
        barInfo.iBarId = barId;
        // The bar id travels inside vExt as Jce-encoded bytes: DraftBarInfo writes itself into the
        // JceOutputStream and toByteArray gives the buffer, so whatever reads vExt must decode a
        // DraftBarInfo from it.
        JceOutputStream os = new JceOutputStream();
        barInfo.writeTo(os);
        draft.vExt = os.toByteArray();

        req.tDraft = draft;
        req.tId = CommonUtils.buildUserId(true);
        requestInfo.put("tReq", req);
    }

    protected PostDraftRsp parsePostDraftRsp(DataFrom dataFrom, int resultCode, UniPacket wupPacket) {
        // Only a missing packet gives null here; the result code is not checked, so a negative
        // code still leads to reading tRsp as a PostDraftRsp.
        if (wupPacket == null) {
            return null;
        }

        return wupPacket.getByClass("tRsp", new PostDraftRsp());
    }

    private String content;
    private ArrayList<String> pictures;
    private int barId;
}
