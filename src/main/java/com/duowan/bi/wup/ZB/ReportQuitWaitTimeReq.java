/*
 * Request record carrying a user id, a string id and an int time, serialized to the tagged JCE
 * stream format at tags 0, 1 and 2. writeTo and readFrom must agree on those tags, and readFrom
 * decodes tId through a static template object that all instances share. The field declarations
 * have no initializers, so the no-arg constructor sets the defaults: null, the empty string and 0.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ReportQuitWaitTimeReq extends JceStruct implements Cloneable {
    public UserId tId;

    public ReportQuitWaitTimeReq() {
        this.tId = null;
        this.sBiId = "";
        this.iTime = 0;
    }

    /**
     * Arguments are stored unchecked; passing null for tId or sBiId makes writeTo omit that tag.
     */
    public ReportQuitWaitTimeReq( UserId tId, String sBiId, int iTime ) {
        this.tId = tId;
        this.sBiId = sBiId;
        this.iTime = iTime;
    }

    public String className() {
        return "ZB.ReportQuitWaitTimeReq";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.ReportQuitWaitTimeReq";
    }

    /**
     * All three fields are compared, and the other object must be of exactly this class.
     */
    public boolean equals(Object o) {
        if ( this==o ) return true;
        if ( o==null || getClass() != o.getClass() ) return false;
        ReportQuitWaitTimeReq that = (ReportQuitWaitTimeReq) o;
        return
                JceUtil.equals(this.tId, that.tId)  &&
                JceUtil.equals(this.sBiId, that.sBiId)  &&
                JceUtil.equals(this.iTime, that.iTime);
    }

    /**
     * Returns 0 for every instance after printing a stack trace, which stays consistent with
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
     * Tags go out in ascending order 0, 1, 2. iTime is a primitive and is written even when 0,
     * while null references are skipped.
     */
    public void writeTo(JceOutputStream _os) {
        if ( null != tId ) {
            _os.write(tId, 0);
        }
        if ( null != sBiId ) {
            _os.write(sBiId, 1);
        }
        _os.write(iTime, 2);
    }

          public String sBiId;

          public int iTime;

    /**
     * Created once on the first decode and shared across instances as the type template for tag 0.
     */
    static UserId cache_tId;
    /**
     * Reads tags in the same order writeTo wrote them, each marked optional by the false flag.
     */
    public void readFrom(JceInputStream _is) {
        if ( null == cache_tId ) {
            cache_tId = new UserId();
        }
        tId = ( UserId) _is.read(cache_tId, 0, false);
        sBiId = _is.readString(1, false);
        iTime = _is.read(iTime, 2, false);
    }

    /**
     * Appends each field with its label to the builder, indented by _level.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(sBiId, "sBiId");
        _ds.display(iTime, "iTime");
    }
}
