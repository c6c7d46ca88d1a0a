/*
 * Holds a request made of a user identity, two 64-bit ids and an int direction value, and encodes
 * it to and decodes it from tagged JCE data under tags 0 to 3. Only the identity is optional on
 * write; the three numbers are always written, even when zero. readFrom decodes the identity
 * through a static prototype shared by all instances. It reads each number with the field's
 * current value passed in as the fallback.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ChatContentReq extends JceStruct implements Cloneable {
    /**
     * Shared decoding prototype for tag 0, built on the first read.
     */
    static UserId cache_tId;
    public UserId tId = null;
    public long lUid = 0L;
    public long lMsgId = 0L;
    public int iDirection = 0;

    public String className() {
        return "ZB.ChatContentReq";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.ChatContentReq";
    }

    public ChatContentReq() {
    }

    public ChatContentReq(UserId tId, long lUid, long lMsgId, int iDirection) {
        this.tId = tId;
        this.lUid = lUid;
        this.lMsgId = lMsgId;
        this.iDirection = iDirection;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ChatContentReq t = (ChatContentReq) o;
        return (JceUtil.equals(this.tId, t.tId)
                && JceUtil.equals(this.lUid, t.lUid)
                && JceUtil.equals(this.lMsgId, t.lMsgId)
                && JceUtil.equals(this.iDirection, t.iDirection));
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

        // Primitives have no null case, so tags 1 to 3 are always present. For example, with tId
        // null and all numbers 0, the output holds tags 1, 2 and 3 and no tag 0.
        _os.write(this.lUid, 1);
        _os.write(this.lMsgId, 2);
        _os.write(this.iDirection, 3);

    }

    public void readFrom(JceInputStream _is) {
        if (null == cache_tId) {
            cache_tId = new UserId();
        }

        this.tId = (UserId) _is.read(cache_tId, 0, false);
        // The field's current value is passed as the default argument, and on a fresh instance
        // that value is 0.
        this.lUid = _is.read(lUid, 1, false);
        this.lMsgId = _is.read(lMsgId, 2, false);
        this.iDirection = _is.read(iDirection, 3, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);

        _ds.display(this.tId, "tId");
        _ds.display(this.lUid, "lUid");
        _ds.display(this.lMsgId, "lMsgId");
        _ds.display(this.iDirection, "iDirection");

    }
}
