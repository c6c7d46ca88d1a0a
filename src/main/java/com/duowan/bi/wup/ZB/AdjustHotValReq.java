/*
 * Request payload of three numeric fields: two longs around an int op code, encoded as JCE tags 0,
 * 1 and 2 in field order. Because every field is primitive, writeTo writes all three tags on every
 * call, with no null checks. readFrom reads them back from the same tags. equals compares the
 * three values, and display prints them by name.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class AdjustHotValReq extends JceStruct implements Cloneable {

    public long lId= 0;
    /**
     * Kept as a raw int. This class defines no set of allowed values, so any int is encoded
     * unchanged.
     */
    public int iOp= 0;
    public long lOpUid= 0;

    public String className() {
        return "ZB.AdjustHotValReq";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.AdjustHotValReq";
    }


    public AdjustHotValReq() {}

    public AdjustHotValReq(long lId, int iOp, long lOpUid) {
        this.lId = lId;
        this.iOp = iOp;
        this.lOpUid = lOpUid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        AdjustHotValReq other = (AdjustHotValReq) o;
        return (
                JceUtil.equals(this.lId, other.lId) &&
                        JceUtil.equals(this.iOp, other.iOp) &&
                        JceUtil.equals(this.lOpUid, other.lOpUid) );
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

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // impossible
        }
        return o;
    }


    @Override
    public void writeTo(JceOutputStream _os) {
    // These tag numbers are the wire contract. readFrom expects lId at 0, iOp at 1 and lOpUid at
    // 2, and renumbering only one side would put values into the wrong fields on decode.
    _os.write(lId, 0);
    _os.write(iOp, 1);
    _os.write(lOpUid, 2);
    }

    @Override
    public void readFrom(JceInputStream _is) {
    // Each read passes the field's current value as the fallback. A missing optional tag therefore
    // keeps the existing value, which is 0 on a freshly constructed request.
    lId = _is.read(lId, 0, false);
    iOp = _is.read(iOp, 1, false);
    lOpUid = _is.read(lOpUid, 2, false);
    }


    @SuppressWarnings("rawtypes")
    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lId, "lId");
        _ds.display(iOp, "iOp");
        _ds.display(lOpUid, "lOpUid");
    }

}
