/*
 * Holds a request that carries only a user identity, encoded as JCE tag 0. writeTo writes the
 * identity when it is set and otherwise writes nothing. readFrom decodes it back through a static
 * prototype shared by all instances.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ChatSessionListReq extends JceStruct implements Cloneable {
    /**
     * Created on the first readFrom and reused afterwards to tell the stream which struct type tag
     * 0 holds.
     */
    static UserId cache_tId;
    public UserId tId = null;

    public String className() {
        return "ZB.ChatSessionListReq";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.ChatSessionListReq";
    }

    public ChatSessionListReq() {
    }

    public ChatSessionListReq(UserId tId) {
        this.tId = tId;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ChatSessionListReq t = (ChatSessionListReq) o;
        // Equality is decided by tId alone.
        return (JceUtil.equals(this.tId, t.tId));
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
    }

    public void readFrom(JceInputStream _is) {
        if (null == cache_tId) {
            cache_tId = new UserId();
        }

        this.tId = (UserId) _is.read(cache_tId, 0, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);

        _ds.display(this.tId, "tId");
    }
}
