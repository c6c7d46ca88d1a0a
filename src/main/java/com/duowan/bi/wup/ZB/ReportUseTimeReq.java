/*
 * Request record of a user id, an int begin time and an int duration, serialized in the tagged JCE
 * format at tags 0, 1 and 2. The field declarations have no initializers, so the no-arg
 * constructor sets null, 0 and 0. writeTo and readFrom must agree on tag numbers. readFrom decodes
 * tId through a static template that every instance shares.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ReportUseTimeReq extends JceStruct implements Cloneable {
    public UserId tId;

    public ReportUseTimeReq() {
        this.tId = null;
        this.iBeginTime = 0;
        this.iDuration = 0;
    }

    /**
     * Stores the values unchecked; nothing here relates iBeginTime to iDuration.
     */
    public ReportUseTimeReq( UserId tId, int iBeginTime, int iDuration ) {
        this.tId = tId;
        this.iBeginTime = iBeginTime;
        this.iDuration = iDuration;
    }

    public String className() {
        return "ZB.ReportUseTimeReq";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.ReportUseTimeReq";
    }

    /**
     * All three fields must match, and the other object must be of exactly this class.
     */
    public boolean equals(Object o) {
        if ( this==o ) return true;
        if ( o==null || getClass() != o.getClass() ) return false;
        ReportUseTimeReq that = (ReportUseTimeReq) o;
        return
                JceUtil.equals(this.tId, that.tId)  &&
                JceUtil.equals(this.iBeginTime, that.iBeginTime)  &&
                JceUtil.equals(this.iDuration, that.iDuration);
    }

    /**
     * Returns 0 for every instance after printing a stack trace, which still agrees with equals.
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
     * Both ints are always written, even when 0, while a null tId is left out. For example, tId
     * null, 100 and 30 writes tags 1 and 2 only.
     */
    public void writeTo(JceOutputStream _os) {
        if ( null != tId ) {
            _os.write(tId, 0);
        }
        _os.write(iBeginTime, 1);
        _os.write(iDuration, 2);
    }

          public int iBeginTime;

          public int iDuration;

    /**
     * Created on the first readFrom and shared by all instances, only as the decode template for
     * tag 0.
     */
    static UserId cache_tId;
    /**
     * Reads tags 0, 1 and 2 in the order writeTo writes them, each marked optional by the false
     * flag.
     */
    public void readFrom(JceInputStream _is) {
        if ( null == cache_tId ) {
            cache_tId = new UserId();
        }
        tId = ( UserId) _is.read(cache_tId, 0, false);
        iBeginTime = _is.read(iBeginTime, 1, false);
        iDuration = _is.read(iDuration, 2, false);
    }

    /**
     * Appends the three labeled fields to the builder at the given indent.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(iBeginTime, "iBeginTime");
        _ds.display(iDuration, "iDuration");
    }
}
