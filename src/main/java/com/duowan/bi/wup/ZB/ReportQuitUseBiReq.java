/*
 * Request record pairing a user id with a string id, encoded to and decoded from the tagged JCE
 * stream format. writeTo emits tId under tag 0 and sBiId under tag 1, and readFrom reads those
 * same tags back, so the two methods must keep matching tag numbers. Decoding tId goes through the
 * static cache_tId template, which every instance shares.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ReportQuitUseBiReq extends JceStruct implements Cloneable {
    public UserId tId   =  null ;

    public String className() {
        return "ZB.ReportQuitUseBiReq";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.ReportQuitUseBiReq";
    }

    public ReportQuitUseBiReq() {
    }

    /**
     * Stores the arguments as given; a null argument makes writeTo leave that tag out.
     */
    public ReportQuitUseBiReq( UserId tId, String sBiId ) {
        this.tId = tId;
        this.sBiId = sBiId;
    }

    public boolean equals(Object o) {
        if ( this==o ) return true;
        if ( o==null || getClass() != o.getClass() ) return false;
        ReportQuitUseBiReq that = (ReportQuitUseBiReq) o;
        return
                JceUtil.equals(this.tId, that.tId)  &&
                JceUtil.equals(this.sBiId, that.sBiId);
    }

    /**
     * Prints a stack trace on each call and returns 0 for every instance, which still agrees with
     * equals because equal objects get the same value.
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

    public void writeTo(JceOutputStream _os) {
        // Null references are skipped, so tId null with sBiId "abc" writes only tag 1.
        if ( null != tId ) {
            _os.write(tId, 0);
        }
        if ( null != sBiId ) {
            _os.write(sBiId, 1);
        }
    }

          /**
           * The declaration comes after the methods, but its initializer still runs before any
           * constructor body, so the no-arg constructor leaves it as the empty string.
           */
          public String sBiId = "";

    /**
     * Built on the first readFrom call and then reused by every instance, only to tell the stream
     * what type tag 0 holds.
     */
    static UserId cache_tId;
    public void readFrom(JceInputStream _is) {
        if ( null == cache_tId ) {
            cache_tId = new UserId();
        }
        tId = ( UserId) _is.read(cache_tId, 0, false);
        // The false flag marks each tag as optional, so a stream missing a tag does not fail the
        // read.
        sBiId = _is.readString(1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(sBiId, "sBiId");
    }
}
