/*
 * Request record pairing a user id with an int origin code, serialized in the tagged JCE format:
 * tId at tag 0 and iFrom at tag 1. writeTo and readFrom must keep matching tag numbers. readFrom
 * relies on a static template for tId that all instances share.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ReportUseBiFromReq extends JceStruct implements Cloneable {
    public UserId tId;
    /**
     * Supplies the defaults, since the field declarations have no initializers.
     */
    public ReportUseBiFromReq() {
        this.tId = null;
        this.iFrom = 0;
    }

    public ReportUseBiFromReq( UserId tId, int iFrom ) {
        this.tId = tId;
        this.iFrom = iFrom;
    }

    public String className() {
        return "ZB.ReportUseBiFromReq";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.ReportUseBiFromReq";
    }

    /**
     * Compares both fields through JceUtil.equals, and requires exactly this class.
     */
    public boolean equals(Object o) {
        if ( this==o ) return true;
        if ( o==null || getClass() != o.getClass() ) return false;
        ReportUseBiFromReq that = (ReportUseBiFromReq) o;
        return
                JceUtil.equals(this.tId, that.tId)  &&
                JceUtil.equals(this.iFrom, that.iFrom);
    }

    /**
     * Returns 0 for every instance after printing a stack trace, which is consistent with equals.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch ( Exception ex ) {
            ex.printStackTrace();
        }
        
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch ( CloneNotSupportedException ex ) {
            assert false; // 不可能出现
        }
        return o;
    }

    /**
     * A null tId is skipped, while iFrom is always written; for tId null and iFrom 5, only tag 1
     * with 5 is emitted.
     */
    public void writeTo(JceOutputStream _os) {
        if ( null != tId ) {
            _os.write(tId, 0);
        }
        _os.write(iFrom, 1);
    }

          public int iFrom;

    /**
     * Lazily created on first decode and shared across instances as the type template for tag 0.
     */
    static UserId cache_tId;
    public void readFrom(JceInputStream _is) {
        if ( null == cache_tId ) {
            cache_tId = new UserId();
        }
        // The false flags make both tags optional, so partial input still decodes.
        tId = ( UserId) _is.read(cache_tId, 0, false);
        iFrom = _is.read(iFrom, 1, false);
    }

    /**
     * Appends the labeled fields to the builder at the given indent.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(iFrom, "iFrom");
    }
}
