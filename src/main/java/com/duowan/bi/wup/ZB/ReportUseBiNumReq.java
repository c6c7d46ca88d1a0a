/*
 * Request record pairing a user id with an int count, encoded in the tagged JCE format with tId at
 * tag 0 and iNum at tag 1. Field defaults come from the declarations, so the no-arg constructor
 * leaves null and 0. readFrom must read the same tags writeTo writes, and it decodes tId through a
 * static template that all instances share.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ReportUseBiNumReq extends JceStruct implements Cloneable {
    public UserId tId   =  null ;
    public int iNum   =  0 ;

    public String className() {
        return "ZB.ReportUseBiNumReq";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.ReportUseBiNumReq";
    }

    public ReportUseBiNumReq() {
    }

    /**
     * Stores the arguments as given; a null tId is simply not written.
     */
    public ReportUseBiNumReq( UserId tId, int iNum ) {
        this.tId = tId;
        this.iNum = iNum;
    }

    public boolean equals(Object o) {
        if ( this==o ) return true;
        if ( o==null || getClass() != o.getClass() ) return false;
        ReportUseBiNumReq that = (ReportUseBiNumReq) o;
        return
                JceUtil.equals(this.tId, that.tId)  &&
                JceUtil.equals(this.iNum, that.iNum);
    }

    /**
     * Prints a stack trace and returns 0 for every instance, keeping it consistent with equals.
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
     * iNum is written even when 0, but tId only when non-null.
     */
    public void writeTo(JceOutputStream _os) {
        if ( null != tId ) {
            _os.write(tId, 0);
        }
        _os.write(iNum, 1);
    }

    /**
     * Built on the first decode and then shared by every instance as the type template for tag 0.
     */
    static UserId cache_tId;
    public void readFrom(JceInputStream _is) {
        if ( null == cache_tId ) {
            cache_tId = new UserId();
        }
        // Both tags are optional, so input missing either one does not fail the read.
        tId = ( UserId) _is.read(cache_tId, 0, false);
        iNum = _is.read(iNum, 1, false);
    }

    /**
     * Writes each field and its label into the builder at the given indent level.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(iNum, "iNum");
    }
}
