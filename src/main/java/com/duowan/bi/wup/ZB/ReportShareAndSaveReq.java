/*
 * Request record pairing a user id with an int behavior code, serialized in the tagged JCE format.
 * tId travels under tag 0 and iBehavior under tag 1. writeTo and readFrom must stay in step on
 * these numbers. readFrom decodes tId using a static template shared by all instances.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ReportShareAndSaveReq extends JceStruct implements Cloneable {
    public UserId tId;

    /**
     * Defaults are set here because the field declarations have none.
     */
    public ReportShareAndSaveReq() {
        this.tId = null;
        this.iBehavior = 0;
    }

    /**
     * A null tId is accepted and simply not written later.
     */
    public ReportShareAndSaveReq( UserId tId, int iBehavior ) {
        this.tId = tId;
        this.iBehavior = iBehavior;
    }

    public String className() {
        return "ZB.ReportShareAndSaveReq";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.ReportShareAndSaveReq";
    }

    public boolean equals(Object o) {
        if ( this==o ) return true;
        if ( o==null || getClass() != o.getClass() ) return false;
        ReportShareAndSaveReq that = (ReportShareAndSaveReq) o;
        return
                JceUtil.equals(this.tId, that.tId)  &&
                JceUtil.equals(this.iBehavior, that.iBehavior);
    }

    /**
     * Prints a stack trace and then returns 0 for every instance, so equal objects always hash
     * alike.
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
     * With tId null and iBehavior 3, only tag 1 holding 3 is written, since the int is always
     * emitted.
     */
    public void writeTo(JceOutputStream _os) {
        if ( null != tId ) {
            _os.write(tId, 0);
        }
        _os.write(iBehavior, 1);
    }

          public int iBehavior;

    /**
     * Lazily created on the first readFrom and reused afterwards by every instance as the decode
     * template for tag 0.
     */
    static UserId cache_tId;
    public void readFrom(JceInputStream _is) {
        if ( null == cache_tId ) {
            cache_tId = new UserId();
        }
        // The false flag makes each tag optional, so an absent tag does not abort decoding.
        tId = ( UserId) _is.read(cache_tId, 0, false);
        iBehavior = _is.read(iBehavior, 1, false);
    }

    /**
     * Writes each field and its label into the builder at the given indent level.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(iBehavior, "iBehavior");
    }
}
