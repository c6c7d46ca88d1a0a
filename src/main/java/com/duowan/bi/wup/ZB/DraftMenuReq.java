/*
 * Request wrapper that carries a single UserId under tag 0 for the draft menu call. writeTo and
 * readFrom share that tag. readFrom relies on a lazily built static UserId, shared by all
 * instances, as the template it hands to the stream reader.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 草稿-更多按钮
 */
public final class DraftMenuReq extends JceStruct implements Cloneable {
    /**
     * Shared across every instance and created on the first readFrom. It is passed to the stream
     * reader for tag 0, and the result is cast to UserId.
     */
    static UserId cache_tId;
    public UserId tId = null;

    public String className() {
        return "ZB.DraftMenuReq";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.DraftMenuReq";
    }

    public DraftMenuReq() {
    }

    public DraftMenuReq(UserId tId) {
        this.tId = tId;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;
        DraftMenuReq other = (DraftMenuReq) o;
        return (JceUtil.equals(tId, other.tId));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    /**
     * A null tId writes nothing, so the serialized request is then empty.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.tId) {
            _os.write(this.tId, 0);
        }
    }

    /**
     * The template must exist before read is called, because the value read for tag 0 is cast to
     * UserId. Tag 0 is optional on read.
     */
    public void readFrom(JceInputStream _is) {
        if (null == cache_tId) {
            cache_tId = new UserId();
        }
        this.tId = (UserId) _is.read(cache_tId, 0, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
    }
}
