/*
 * Holds a list of CommentMsg entries plus a long lNextBeginId as a Jce struct. writeTo puts the
 * list at tag 0 and the id at tag 1, readFrom decodes them in that order, and display prints both.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class CommentMsgListRsp extends JceStruct implements Cloneable {
    public ArrayList<CommentMsg> vMsg = null;
    public long lNextBeginId = 0;

    public String className() {
        return "ZB.CommentMsgListRsp";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.CommentMsgListRsp";
    }

    public CommentMsgListRsp() {
    }

    /**
     * Keeps the caller's list by reference; it is not copied.
     */
    public CommentMsgListRsp(ArrayList<CommentMsg> vMsg, long lNextBeginId) {
        this.vMsg = vMsg;
        this.lNextBeginId = lNextBeginId;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CommentMsgListRsp that = (CommentMsgListRsp) o;
        return JceUtil.equals(this.vMsg, that.vMsg) && JceUtil.equals(this.lNextBeginId, that.lNextBeginId);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    /**
     * The list is skipped when null, while lNextBeginId is always written, so a response with no
     * list still carries tag 1.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != this.vMsg) {
            _os.write(this.vMsg, 0);
        }
        _os.write(this.lNextBeginId, 1);
    }

    /**
     * Shared list template for tag 0, filled lazily by readFrom.
     */
    static ArrayList<CommentMsg> cache_vMsg;

    @Override
    public void readFrom(JceInputStream _is) {
        // The template holds one empty CommentMsg so the stream can decode each element of tag 0
        // as a CommentMsg; it is built only on the first call.
        if (null == cache_vMsg) {
            cache_vMsg = new ArrayList<CommentMsg>();
            CommentMsg _tmp_cache_vMsg = new CommentMsg();
            cache_vMsg.add(_tmp_cache_vMsg);
        }
        this.vMsg = (ArrayList<CommentMsg>) _is.read(cache_vMsg, 0, false);
        this.lNextBeginId = (long) _is.read(this.lNextBeginId, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.vMsg, "vMsg");
        _ds.display(this.lNextBeginId, "lNextBeginId");
    }
}
