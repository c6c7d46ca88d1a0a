package com.duowan.bi.wup;

import com.duowan.bi.wup.ZB.Draft;
import com.duowan.bi.wup.ZB.DraftAuthorInfo;
import com.duowan.bi.wup.ZB.DraftListRsp;
import com.duowan.jce.wup.UniPacket;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class JceCodecTest {
    static DraftListRsp sample() {
        Draft first = new Draft();
        first.lDraftId = 7L;
        first.lUid = Long.MAX_VALUE;
        first.sContent = "第一条帖子";
        first.vPic = new ArrayList<String>(Arrays.asList("a.png", "b.png"));
        first.iLikeNum = -3;
        first.tAuthorInfo = new DraftAuthorInfo();
        first.tAuthorInfo.sNickname = "作者";
        first.tAuthorInfo.iLikeNum = 300;
        Draft second = new Draft();
        second.sContent = new String(new char[300]).replace('\0', '长');
        DraftListRsp rsp = new DraftListRsp();
        rsp.vDraft = new ArrayList<Draft>(Arrays.asList(first, second));
        rsp.lNextBeginId = 70000L;
        return rsp;
    }

    @Test
    public void nestedStructWithListsAndMapsGoesThroughAPacket() {
        HashMap<String, ArrayList<Integer>> counts = new HashMap<String, ArrayList<Integer>>();
        counts.put("likes", new ArrayList<Integer>(Arrays.asList(1, 200, 70000)));
        UniPacket packet = new UniPacket();
        packet.useVersion3();
        packet.setRequestId(12);
        packet.setServantName("zbui");
        packet.setFuncName("getDraftList");
        packet.put("", 0);
        packet.put("tRsp", sample());
        packet.put("counts", counts);

        UniPacket decoded = new UniPacket();
        decoded.decode(packet.encode());
        assertEquals(12, decoded.getRequestId());
        assertEquals(Integer.valueOf(0), decoded.getByClass("", Integer.valueOf(-1)));
        DraftListRsp back = decoded.getByClass("tRsp", new DraftListRsp());
        assertEquals(sample(), back);
        assertEquals("作者", back.vDraft.get(0).tAuthorInfo.sNickname);
        assertNull(back.vDraft.get(1).tAuthorInfo);
        HashMap<String, ArrayList<Integer>> proto = new HashMap<String, ArrayList<Integer>>();
        proto.put("", new ArrayList<Integer>(Arrays.asList(0)));
        assertEquals(counts, decoded.getByClass("counts", proto));
    }

    @Test
    public void readerSkipsTagsItDoesNotKnowAndKeepsDefaultsForMissingOnes() {
        JceOutputStream out = new JceOutputStream();
        out.write(5, 0);
        out.write(sample(), 1);
        out.write("extra", 20);
        JceInputStream in = new JceInputStream(out.toByteArray());
        assertEquals(5, in.read(0, 0, true));
        assertEquals("extra", in.read("", 20, true));
        assertEquals(9L, in.read(9L, 3, false));
    }
}
