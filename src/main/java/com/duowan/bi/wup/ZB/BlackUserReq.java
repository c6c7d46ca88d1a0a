/*
 * Request payload of two longs, an int, a reason string and a second int, serialized as JCE tags 0
 * to 4 in field order. Only sReason at tag 3 can be missing from the output, because writeTo skips
 * it when null. The four primitives are written on every call. readFrom decodes each tag as
 * optional from the same number, and equals and display cover all five fields.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class BlackUserReq extends JceStruct implements Cloneable {

    public long lUid= 0;
    public long lUserId= 0;
    public int iBlackLevel= 0;
    public String sReason= "";
    public int iDurationTime= 0;

    public String className() {
        return "ZB.BlackUserReq";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.BlackUserReq";
    }


    public BlackUserReq() {}

    /**
     * Assigns all five fields directly. No unit or range is imposed on iBlackLevel or
     * iDurationTime, so any int value is encoded unchanged.
     */
    public BlackUserReq(long lUid, long lUserId, int iBlackLevel, String sReason, int iDurationTime) {
        this.lUid = lUid;
        this.lUserId = lUserId;
        this.iBlackLevel = iBlackLevel;
        this.sReason = sReason;
        this.iDurationTime = iDurationTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        BlackUserReq other = (BlackUserReq) o;
        // Both the two longs and the reason string take part in the comparison. A request with a
        // null sReason equals another only if JceUtil.equals matches the two reasons.
        return (
                JceUtil.equals(this.lUid, other.lUid) &&
                        JceUtil.equals(this.lUserId, other.lUserId) &&
                        JceUtil.equals(this.iBlackLevel, other.iBlackLevel) &&
                        JceUtil.equals(this.sReason, other.sReason) &&
                        JceUtil.equals(this.iDurationTime, other.iDurationTime) );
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
    // Tag order matches field order. For example, a null sReason produces tags 0, 1, 2 and 4, and
    // the gap at 3 is how a reader tells the reason was absent.
    _os.write(lUid, 0);
    _os.write(lUserId, 1);
    _os.write(iBlackLevel, 2);
        if (sReason != null) {
            _os.write(sReason, 3);
        }
    _os.write(iDurationTime, 4);
    }

    @Override
    public void readFrom(JceInputStream _is) {
    lUid = _is.read(lUid, 0, false);
    lUserId = _is.read(lUserId, 1, false);
    iBlackLevel = _is.read(iBlackLevel, 2, false);
        // The string is read as optional, so a stream without tag 3 does not raise an error here.
        sReason = _is.readString(3, false);
    // The duration falls back to its current value when tag 4 is absent, which is 0 on a fresh
    // object.
    iDurationTime = _is.read(iDurationTime, 4, false);
    }


    @SuppressWarnings("rawtypes")
    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lUid, "lUid");
        _ds.display(lUserId, "lUserId");
        _ds.display(iBlackLevel, "iBlackLevel");
        _ds.display(sReason, "sReason");
        _ds.display(iDurationTime, "iDurationTime");
    }

}
