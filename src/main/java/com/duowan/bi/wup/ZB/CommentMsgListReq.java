/*
 * Carries a UserId and a long lBeginId as a two-tag Jce struct, written by writeTo, read back by
 * readFrom in the same tag order, and rendered as text by display.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class CommentMsgListReq extends JceStruct implements Cloneable {
    public UserId tId = null;
    public long lBeginId = 0;

    public String className() {
        return "ZB.CommentMsgListReq";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.CommentMsgListReq";
    }

    public CommentMsgListReq() {
    }

    public CommentMsgListReq(UserId tId, long lBeginId) {
        this.tId = tId;
        this.lBeginId = lBeginId;
    }

    /**
     * Two requests are equal when tId, compared through JceUtil.equals, and lBeginId both match.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CommentMsgListReq that = (CommentMsgListReq) o;
        return JceUtil.equals(this.tId, that.tId) && JceUtil.equals(this.lBeginId, that.lBeginId);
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
     * lBeginId at tag 1 is always written, but tId at tag 0 only when non-null, so a default
     * instance emits tag 1 alone.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != this.tId) {
            _os.write(this.tId, 0);
        }
        _os.write(this.lBeginId, 1);
    }

    /**
     * UserId template for tag 0, created on the first readFrom and reused by later calls.
     */
    static UserId cache_tId;

    /**
     * Tags are read as optional; lBeginId keeps its current value as the fallback when tag 1 is
     * missing.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        if (null == cache_tId) {
            cache_tId = new UserId();
        }
        this.tId = (UserId) _is.read(cache_tId, 0, false);
        this.lBeginId = (long) _is.read(this.lBeginId, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.lBeginId, "lBeginId");
    }
}
