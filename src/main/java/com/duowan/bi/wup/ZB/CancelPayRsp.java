/*
 * Holds a response with a single message string, and converts it to and from the tagged JCE format
 * using tag 0 in both writeTo and readFrom.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class CancelPayRsp extends JceStruct implements Cloneable {

    public String sMsg = "";

    public String className() {
        return "ZB.CancelPayRsp";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.CancelPayRsp";
    }

    public CancelPayRsp() {
    }

    public CancelPayRsp(String sMsg) {
        this.sMsg = sMsg;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CancelPayRsp t = (CancelPayRsp) o;
        return (JceUtil.equals(this.sMsg, t.sMsg));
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
        // A null sMsg writes nothing, so the encoded struct is then empty; an empty string is
        // still written.
        if (null != this.sMsg) {
            _os.write(this.sMsg, 0);
        }
    }

    public void readFrom(JceInputStream _is) {
        // Tag 0 is requested as not required (false). It must stay the same number that writeTo
        // uses, or a value written by one side is not found by the other.
        this.sMsg = _is.readString(0, false);
    }

    /**
     * Appends sMsg to the builder at the given indent level, labelled by its field name.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);

        _ds.display(this.sMsg, "sMsg");
    }
}
