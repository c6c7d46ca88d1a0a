/*
 * Request record of a user id, a string id and an int count, serialized in the tagged JCE format
 * at tags 0, 1 and 2. Defaults are given at the field declarations, so the no-arg constructor
 * leaves null, the empty string and 0. writeTo and readFrom must keep the same tag numbers.
 * Decoding tId goes through a static template shared by all instances.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ReportTryTimesReq extends JceStruct implements Cloneable {
    public UserId tId   =  null ;
    public String sBiId   =  "" ;
    public int iTimes   =  0 ;

    public String className() {
        return "ZB.ReportTryTimesReq";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.ReportTryTimesReq";
    }

    public ReportTryTimesReq() {
    }

    /**
     * Stores the arguments unchecked; null for either reference makes writeTo drop that tag.
     */
    public ReportTryTimesReq( UserId tId, String sBiId, int iTimes ) {
        this.tId = tId;
        this.sBiId = sBiId;
        this.iTimes = iTimes;
    }

    /**
     * All three fields must match, and the other object must be of exactly this class.
     */
    public boolean equals(Object o) {
        if ( this==o ) return true;
        if ( o==null || getClass() != o.getClass() ) return false;
        ReportTryTimesReq that = (ReportTryTimesReq) o;
        return
                JceUtil.equals(this.tId, that.tId)  &&
                JceUtil.equals(this.sBiId, that.sBiId)  &&
                JceUtil.equals(this.iTimes, that.iTimes);
    }

    /**
     * Prints a stack trace on each call and returns 0 for every instance, so equal objects always
     * share a hash.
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
     * For tId null, sBiId "x" and iTimes 2, tags 1 and 2 are written and tag 0 is omitted.
     */
    public void writeTo(JceOutputStream _os) {
        if ( null != tId ) {
            _os.write(tId, 0);
        }
        if ( null != sBiId ) {
            _os.write(sBiId, 1);
        }
        _os.write(iTimes, 2);
    }

    /**
     * Created on the first readFrom and then reused by every instance, only to tell the stream
     * what type to decode at tag 0.
     */
    static UserId cache_tId;
    /**
     * Every tag is read as optional, in ascending order to match writeTo.
     */
    public void readFrom(JceInputStream _is) {
        if ( null == cache_tId ) {
            cache_tId = new UserId();
        }
        tId = ( UserId) _is.read(cache_tId, 0, false);
        sBiId = _is.readString(1, false);
        iTimes = _is.read(iTimes, 2, false);
    }

    /**
     * Writes each field with its label into the builder at the given indent level.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(sBiId, "sBiId");
        _ds.display(iTimes, "iTimes");
    }
}
