/*
 * Response payload carrying one message string under JCE tag 0. writeTo and readFrom both address
 * tag 0, so that number is the wire contract for this type. equals and display cover the single
 * field.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class AddBarRsp extends JceStruct implements Cloneable {

    public String sMsg= "";

    public String className() {
        return "ZB.AddBarRsp";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.AddBarRsp";
    }


    public AddBarRsp() {}

    /**
     * The argument is stored as-is. A null here means writeTo emits nothing at all.
     */
    public AddBarRsp(String sMsg) {
        this.sMsg = sMsg;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        AddBarRsp other = (AddBarRsp) o;
        // Two responses are equal only when they share the same runtime class and their sMsg
        // values match under JceUtil.equals.
        return (
                JceUtil.equals(this.sMsg, other.sMsg) );
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // impossible
        }
        return o;
    }


    @Override
    public void writeTo(JceOutputStream _os) {
        // When sMsg is null nothing is written, so the encoded response has no tag 0 and is empty.
        if (sMsg != null) {
            _os.write(sMsg, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The tag is read as optional, so a payload with no tag 0 decodes without throwing.
        sMsg = _is.readString(0, false);
    }


    @SuppressWarnings("rawtypes")
    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sMsg, "sMsg");
    }

}
