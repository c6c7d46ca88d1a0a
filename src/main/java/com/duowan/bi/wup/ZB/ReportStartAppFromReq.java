/*
 * Request record pairing a user id with an int origin code, encoded in the tagged JCE format with
 * tId at tag 0 and iFrom at tag 1. writeTo and readFrom must use the same tag numbers. readFrom
 * decodes tId through a static template object shared across instances.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ReportStartAppFromReq extends JceStruct implements Cloneable {
    public UserId tId;

    /**
     * The field declarations carry no initializers, so this constructor supplies null and 0.
     */
    public ReportStartAppFromReq() {
        this.tId = null;
        this.iFrom = 0;
    }

    public ReportStartAppFromReq( UserId tId, int iFrom ) {
        this.tId = tId;
        this.iFrom = iFrom;
    }

    public String className() {
        return "ZB.ReportStartAppFromReq";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.ReportStartAppFromReq";
    }

    /**
     * Both fields are compared through JceUtil.equals, and only objects of exactly this class can
     * match.
     */
    public boolean equals(Object o) {
        if ( this==o ) return true;
        if ( o==null || getClass() != o.getClass() ) return false;
        ReportStartAppFromReq that = (ReportStartAppFromReq) o;
        return
                JceUtil.equals(this.tId, that.tId)  &&
                JceUtil.equals(this.iFrom, that.iFrom);
    }

    /**
     * Returns 0 for every instance after printing a stack trace, which keeps it consistent with
     * equals.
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
     * tId is written only when non-null. iFrom is always written, so iFrom 0 still produces tag 1.
     */
    public void writeTo(JceOutputStream _os) {
        if ( null != tId ) {
            _os.write(tId, 0);
        }
        _os.write(iFrom, 1);
    }

          public int iFrom;

    /**
     * Initialized on the first decode and shared by all instances, serving only as the type
     * template for tag 0.
     */
    static UserId cache_tId;
    public void readFrom(JceInputStream _is) {
        if ( null == cache_tId ) {
            cache_tId = new UserId();
        }
        // Tags are read as optional, in the order writeTo writes them.
        tId = ( UserId) _is.read(cache_tId, 0, false);
        iFrom = _is.read(iFrom, 1, false);
    }

    /**
     * Appends the labeled fields to the builder at the given indent level.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(iFrom, "iFrom");
    }
}
