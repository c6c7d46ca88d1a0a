/*
 * Carries a request for a list of drafts in the JCE tagged format: a UserId struct at tag 0, iType
 * at tag 1 and lBeginId at tag 2. writeTo and readFrom use the same tags. A static UserId sample,
 * built on the first readFrom and shared by all instances, tells the stream how to decode tag 0.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class DraftListReq extends JceStruct implements Cloneable {

    static UserId cache_tId;

    public DraftListReq() {
    }

    public UserId tId = null;

    public int iType = 0;

    public long lBeginId = 0L;

    public DraftListReq(UserId tId, int iType, long lBeginId) {
        this.tId = tId;
        this.iType = iType;
        this.lBeginId = lBeginId;
    }

    public String className() {
        return "ZB.DraftListReq";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.DraftListReq";
    }

    /**
     * Equal only for the identical runtime class with tId, iType and lBeginId all matching under
     * JceUtil.equals.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DraftListReq other = (DraftListReq) o;
        return (JceUtil.equals(this.tId, other.tId))
                && (JceUtil.equals(this.iType, other.iType))
                && (JceUtil.equals(this.lBeginId, other.lBeginId));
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
        } catch (CloneNotSupportedException ex) {
            assert (false);
        }
        return o;
    }

    /**
     * tId goes out only when non-null, so a request built with the no-argument constructor writes
     * just tags 1 and 2.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.tId != null) {
            _os.write(this.tId, 0);
        }
        _os.write(this.iType, 1);
        _os.write(this.lBeginId, 2);
    }

    /**
     * If tag 1 or tag 2 is absent, iType or lBeginId keeps its current value.
     */
    public void readFrom(JceInputStream _is) {
        if (null == cache_tId) {
            cache_tId = new UserId();
        }
        this.tId = ((UserId) _is.read(cache_tId, 0, false));
        this.iType = _is.read(this.iType, 1, false);
        this.lBeginId = _is.read(this.lBeginId, 2, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.iType, "iType");
        _ds.display(this.lBeginId, "lBeginId");
    }

}
