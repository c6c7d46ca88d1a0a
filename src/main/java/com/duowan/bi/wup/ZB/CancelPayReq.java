/*
 * Holds a request made of a user identity and an order id string, and converts it to and from the
 * tagged JCE format. writeTo puts the identity under tag 0 and the order id under tag 1, and
 * leaves out either one when it is null. readFrom reads the same tags back, so both sides must
 * agree on these numbers. The static decoding prototype is shared by every instance.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class CancelPayReq extends JceStruct implements Cloneable {
    /**
     * Prototype handed to the stream so it decodes tag 0 as a UserId; it is created lazily on the
     * first readFrom and then reused.
     */
    static UserId cache_tId;
    public UserId tId = null;

    public String sAppOrderId = "";

    public String className() {
        return "ZB.CancelPayReq";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.CancelPayReq";
    }

    public CancelPayReq() {
    }

    public CancelPayReq(UserId tId, String sAppOrderId) {
        this.tId = tId;
        this.sAppOrderId = sAppOrderId;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CancelPayReq t = (CancelPayReq) o;
        return (JceUtil.equals(this.tId, t.tId)
                && JceUtil.equals(this.sAppOrderId, t.sAppOrderId));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            // Object.clone makes a shallow copy, so the clone shares the same tId object with this
            // one.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        if (null != this.tId) {
            _os.write(this.tId, 0);
        }

        if (null != this.sAppOrderId) {
            _os.write(this.sAppOrderId, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        if (null == cache_tId) {
            cache_tId = new UserId();
        }

        this.tId = (UserId) _is.read(cache_tId, 0, false);

        this.sAppOrderId = _is.readString(1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);

        _ds.display(this.tId, "tId");
        _ds.display(this.sAppOrderId, "sAppOrderId");
    }
}
