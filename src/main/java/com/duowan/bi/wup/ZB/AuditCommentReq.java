/*
 * Request payload of five primitive fields: three longs followed by two ints, serialized as JCE
 * tags 0 to 4 in declaration order. writeTo writes every tag unconditionally, and readFrom reads
 * each one back as optional from the same number. The tag layout therefore has to stay in step
 * between the two methods and any peer. equals compares all five values, and display prints them
 * in tag order.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class AuditCommentReq extends JceStruct implements Cloneable {

    public long lUid= 0;
    public long lDraftId= 0;
    public long lComId= 0;
    public int iFrom= 0;
    public int iOp= 0;

    public String className() {
        return "ZB.AuditCommentReq";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.AuditCommentReq";
    }


    public AuditCommentReq() {}

    /**
     * Plain field assignment with no range checks. Any long or int is accepted and later encoded
     * unchanged.
     */
    public AuditCommentReq(long lUid, long lDraftId, long lComId, int iFrom, int iOp) {
        this.lUid = lUid;
        this.lDraftId = lDraftId;
        this.lComId = lComId;
        this.iFrom = iFrom;
        this.iOp = iOp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        AuditCommentReq other = (AuditCommentReq) o;
        // The comparison short-circuits on the first differing field. Two requests that differ
        // only in iOp are unequal, and the check still visits the four earlier fields first.
        return (
                JceUtil.equals(this.lUid, other.lUid) &&
                        JceUtil.equals(this.lDraftId, other.lDraftId) &&
                        JceUtil.equals(this.lComId, other.lComId) &&
                        JceUtil.equals(this.iFrom, other.iFrom) &&
                        JceUtil.equals(this.iOp, other.iOp) );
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
    // All five values are primitives, so there is no null case and every tag from 0 to 4 is always
    // present in the output.
    _os.write(lUid, 0);
    _os.write(lDraftId, 1);
    _os.write(lComId, 2);
    _os.write(iFrom, 3);
    _os.write(iOp, 4);
    }

    @Override
    public void readFrom(JceInputStream _is) {
    // The reads mirror the writes tag for tag. Passing each current value as the fallback means an
    // absent tag keeps whatever the object already held.
    lUid = _is.read(lUid, 0, false);
    lDraftId = _is.read(lDraftId, 1, false);
    lComId = _is.read(lComId, 2, false);
    iFrom = _is.read(iFrom, 3, false);
    iOp = _is.read(iOp, 4, false);
    }


    @SuppressWarnings("rawtypes")
    @Override
    public void display(StringBuilder _os, int _level) {
        // Output lines follow tag order, each labelled with the field name at the given indent
        // level.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lUid, "lUid");
        _ds.display(lDraftId, "lDraftId");
        _ds.display(lComId, "lComId");
        _ds.display(iFrom, "iFrom");
        _ds.display(iOp, "iOp");
    }

}
