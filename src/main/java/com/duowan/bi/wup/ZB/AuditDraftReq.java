/*
 * Request payload of four primitive fields: two longs followed by two ints, encoded as JCE tags 0
 * to 3. Compared with AuditCommentReq there is no comment id, so iFrom and iOp sit at tags 2 and 3
 * rather than 3 and 4. The two request types are therefore not interchangeable on the wire.
 * writeTo and readFrom use identical tag numbers, and equals and display cover all four fields.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class AuditDraftReq extends JceStruct implements Cloneable {

    public long lUid= 0;
    public long lDraftId= 0;
    public int iFrom= 0;
    public int iOp= 0;

    public String className() {
        return "ZB.AuditDraftReq";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.AuditDraftReq";
    }


    public AuditDraftReq() {}

    /**
     * Values are stored without validation. A caller must supply every field, because the no-arg
     * constructor leaves all four at 0.
     */
    public AuditDraftReq(long lUid, long lDraftId, int iFrom, int iOp) {
        this.lUid = lUid;
        this.lDraftId = lDraftId;
        this.iFrom = iFrom;
        this.iOp = iOp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        AuditDraftReq other = (AuditDraftReq) o;
        return (
                JceUtil.equals(this.lUid, other.lUid) &&
                        JceUtil.equals(this.lDraftId, other.lDraftId) &&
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
    // With only primitives there is no skip logic, so every encoding contains exactly tags 0, 1, 2
    // and 3.
    _os.write(lUid, 0);
    _os.write(lDraftId, 1);
    _os.write(iFrom, 2);
    _os.write(iOp, 3);
    }

    @Override
    public void readFrom(JceInputStream _is) {
    // Each read is optional and falls back to the field's current value. For example, a stream
    // that carries only tags 0 and 1 leaves iFrom and iOp at their prior values.
    lUid = _is.read(lUid, 0, false);
    lDraftId = _is.read(lDraftId, 1, false);
    iFrom = _is.read(iFrom, 2, false);
    iOp = _is.read(iOp, 3, false);
    }


    @SuppressWarnings("rawtypes")
    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lUid, "lUid");
        _ds.display(lDraftId, "lDraftId");
        _ds.display(iFrom, "iFrom");
        _ds.display(iOp, "iOp");
    }

}
