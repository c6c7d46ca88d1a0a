/*
 * Carries four numeric values, lId, iOp, iDuration and lOpUid, as a JCE struct. writeTo encodes
 * them under tags 0 to 3, and readFrom decodes the same tags in the same order, so these two
 * methods and any peer using this struct must agree on those numbers. All fields are primitives,
 * so every write emits all four tags. equals compares the four values, and display appends them by
 * name.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class OpTopReq extends JceStruct implements Cloneable {
    public long lId = 0;
    public int iOp = 0;
    public int iDuration = 0;
    public long lOpUid = 0;

    public String className() {
        return "ZB.OpTopReq";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.OpTopReq";
    }

    public OpTopReq() {
    }

    public OpTopReq(long lId, int iOp, int iDuration, long lOpUid) {
        this.lId = lId;
        this.iOp = iOp;
        this.iDuration = iDuration;
        this.lOpUid = lOpUid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        OpTopReq opTopReq = (OpTopReq) o;
        // Each pair is compared by value through JceUtil. Two requests are equal only when all
        // four fields match; the getClass test above has already rejected null and other types.
        return JceUtil.equals(lId, opTopReq.lId) && JceUtil.equals(iOp, opTopReq.iOp) &&
                JceUtil.equals(iDuration, opTopReq.iDuration) && JceUtil.equals(lOpUid, opTopReq.lOpUid);
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * If super.clone throws CloneNotSupportedException, the assert fires only when assertions are
     * enabled; otherwise this returns null.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(lId, 0);
        _os.write(iOp, 1);
        _os.write(iDuration, 2);
        _os.write(lOpUid, 3);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        lId = _is.read(lId, 0, false);
        iOp = _is.read(iOp, 1, false);
        iDuration = _is.read(iDuration, 2, false);
        lOpUid = _is.read(lOpUid, 3, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);

        _ds.display(lId, "lId");
        _ds.display(iOp, "iOp");
        _ds.display(iDuration, "iDuration");
        _ds.display(lOpUid, "lOpUid");
    }
}
