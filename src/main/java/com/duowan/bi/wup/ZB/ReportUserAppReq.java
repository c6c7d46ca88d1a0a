/*
 * Request record of a user id, a channel id string and an app info string, encoded in the tagged
 * JCE format at tags 0, 1 and 2. All three fields are references, and writeTo drops any that is
 * null, while readFrom treats each tag as optional. Both methods must keep the same tag numbers.
 * tId is decoded through a static template that all instances share.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ReportUserAppReq extends JceStruct implements Cloneable {
    public UserId tId   =  null ;
      /**
       * 字符串channelId
       */
    public String sChannelId   =  "" ;

    public String className() {
        return "ZB.ReportUserAppReq";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.ReportUserAppReq";
    }

    public ReportUserAppReq() {
    }

    /**
     * Stores the arguments unchecked; null for any of them makes writeTo omit that tag.
     */
    public ReportUserAppReq( UserId tId, String sChannelId, String sAppInfo ) {
        this.tId = tId;
        this.sChannelId = sChannelId;
        this.sAppInfo = sAppInfo;
    }

    /**
     * Requires exactly this class and equality of all three fields through JceUtil.equals.
     */
    public boolean equals(Object o) {
        if ( this==o ) return true;
        if ( o==null || getClass() != o.getClass() ) return false;
        ReportUserAppReq that = (ReportUserAppReq) o;
        return
                JceUtil.equals(this.tId, that.tId)  &&
                JceUtil.equals(this.sChannelId, that.sChannelId)  &&
                JceUtil.equals(this.sAppInfo, that.sAppInfo);
    }

    /**
     * Prints a stack trace on each call and returns 0 for every instance, so equal objects always
     * hash alike.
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
     * Each field is written only when non-null; for tId null, sChannelId "c" and sAppInfo "a",
     * only tags 1 and 2 are emitted.
     */
    public void writeTo(JceOutputStream _os) {
        if ( null != tId ) {
            _os.write(tId, 0);
        }
        if ( null != sChannelId ) {
            _os.write(sChannelId, 1);
        }
        if ( null != sAppInfo ) {
            _os.write(sAppInfo, 2);
        }
    }

      /**
       * app信息
       */
          public String sAppInfo = "";

    /**
     * Lazily created on first decode and reused by every instance as the type template for tag 0.
     */
    static UserId cache_tId;
    /**
     * Reads tags in ascending order, matching writeTo. The false flags make every tag optional.
     */
    public void readFrom(JceInputStream _is) {
        if ( null == cache_tId ) {
            cache_tId = new UserId();
        }
        tId = ( UserId) _is.read(cache_tId, 0, false);
        sChannelId = _is.readString(1, false);
        sAppInfo = _is.readString(2, false);
    }

    /**
     * Writes each field with its label into the builder at the given indent level.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(sChannelId, "sChannelId");
        _ds.display(sAppInfo, "sAppInfo");
    }
}
