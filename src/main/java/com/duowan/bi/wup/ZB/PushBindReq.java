/*
 * Carries a push-binding request made of a UserId at tag 0 and two strings at tags 1 and 2,
 * encoded and decoded with the JCE stream classes. writeTo writes each field only when it is
 * non-null, so any of the three tags may be absent. readFrom reads all three as optional and
 * decodes tag 0 through a static UserId, which is created on the first read and shared by all
 * instances. The tag numbers in the two methods must stay in step with each other and with the
 * peer's schema. display prints each field with its label.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class PushBindReq extends JceStruct implements Cloneable {
    public UserId tId = null;
    public String sChannelId = "";
    public String sUserId = "";

    public String className() {
        return "ZB.PushBindReq";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.PushBindReq";
    }

    public PushBindReq() {
    }

    public PushBindReq(UserId tId, String sChannelId, String sUserId) {
        this.tId = tId;
        this.sChannelId = sChannelId;
        this.sUserId = sUserId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object otherObject) {
        if (this == otherObject) {
            return true;
        }
        if (otherObject == null) {
            return false;
        }
        if (getClass() != otherObject.getClass()) {
            return false;
        }
        PushBindReq other = (PushBindReq) otherObject;
        // All three fields must match; the two strings are compared through JceUtil.equals.
        return (JceUtil.equals(this.tId, other.tId)
                && JceUtil.equals(this.sChannelId, other.sChannelId) && JceUtil.equals(this.sUserId,
                other.sUserId));
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // Every field here is a reference, so each tag is written only when its field is set.
        if (null != this.tId) {
            _os.write(this.tId, 0);
        }
        if (null != this.sChannelId) {
            _os.write(this.sChannelId, 1);
        }
        if (null != this.sUserId) {
            _os.write(this.sUserId, 2);
        }
    }

    /**
     * Prototype for decoding tag 0, shared by every PushBindReq and allocated only once.
     */
    static UserId cache_tId;

    public void readFrom(JceInputStream _is) {
        if (null == PushBindReq.cache_tId) {
            PushBindReq.cache_tId = new UserId();
        }
        this.tId = (UserId) _is.read(PushBindReq.cache_tId, 0, false);
        // The two strings are read in tag order, after the UserId, matching writeTo.
        this.sChannelId = _is.readString(1, false);
        this.sUserId = _is.readString(2, false);
    }

    public void display(StringBuilder _os, int _level) {

        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.sChannelId, "sChannelId");
        _ds.display(this.sUserId, "sUserId");

    }
}
