/*
 * Request for one draft, pairing a UserId under tag 0 with a long draft id under tag 1.
 * Serialization writes and reads the two tags in the same order. readFrom uses a lazily created
 * static UserId, shared by all instances, as the template for tag 0. equals compares both fields
 * through JceUtil.equals.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class DraftReq extends JceStruct implements Cloneable {
    /**
     * Carries no caller data; it is created on the first readFrom and reused by every later one.
     */
    static UserId cache_tId;
    public UserId tId = null;
    public long lDraftId = 0L;

    public String className() {
        return "ZB.DraftReq";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.DraftReq";
    }

    public DraftReq() {
    }

    public DraftReq(UserId tId, long lDraftId) {
        this.tId = tId;
        this.lDraftId = lDraftId;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;
        DraftReq other = (DraftReq) o;
        return (JceUtil.equals(tId, other.tId)
                && JceUtil.equals(lDraftId, other.lDraftId));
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
     * tId is skipped when null, but lDraftId is always written. For example, a default instance
     * writes only the value 0 under tag 1.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.tId) {
            _os.write(this.tId, 0);
        }
        _os.write(this.lDraftId, 1);
    }

    /**
     * Both tags are optional on read; lDraftId is read with its current value passed alongside tag
     * 1.
     */
    public void readFrom(JceInputStream _is) {
        if (null == cache_tId) {
            cache_tId = new UserId();
        }
        this.tId = (UserId) _is.read(cache_tId, 0, false);
        this.lDraftId = _is.read(this.lDraftId, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.lDraftId, "lDraftId");
    }
}
