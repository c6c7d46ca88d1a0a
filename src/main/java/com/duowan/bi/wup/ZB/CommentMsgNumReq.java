/*
 * Carries a UserId and an int iSrc as a two-tag Jce struct; writeTo and readFrom use tags 0 and 1
 * in the same order, and display prints both fields.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class CommentMsgNumReq extends JceStruct implements Cloneable {
    public UserId tId = null;
    public int iSrc = 0;

    public String className() {
        return "ZB.CommentMsgNumReq";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.CommentMsgNumReq";
    }

    public CommentMsgNumReq() {
    }

    public CommentMsgNumReq(UserId tId, int iSrc) {
        this.tId = tId;
        this.iSrc = iSrc;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CommentMsgNumReq that = (CommentMsgNumReq) o;
        return JceUtil.equals(this.tId, that.tId) && JceUtil.equals(this.iSrc, that.iSrc);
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
     * iSrc at tag 1 is always written, but tId at tag 0 only when non-null, so with tId null the
     * stream carries tag 1 alone.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != this.tId) {
            _os.write(this.tId, 0);
        }
        _os.write(this.iSrc, 1);
    }

    /**
     * UserId template for tag 0, made on the first readFrom and then reused by every instance.
     */
    static UserId cache_tId;

    /**
     * Both tags are optional on read; iSrc falls back to its current value, 0 for a fresh
     * instance, when tag 1 is absent.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        if (null == cache_tId) {
            cache_tId = new UserId();
        }
        this.tId = (UserId) _is.read(cache_tId, 0, false);
        this.iSrc = (int) _is.read(this.iSrc, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.iSrc, "iSrc");
    }
}
