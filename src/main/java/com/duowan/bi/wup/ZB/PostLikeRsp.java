/*
 * Returns a message string at tag 0 and an int operation code at tag 1, serialized as a JCE
 * struct. writeTo writes the code unconditionally and the message only when non-null, and readFrom
 * reads both tags as optional. The class needs no static prototype because neither field is a
 * nested struct.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class PostLikeRsp extends JceStruct implements Cloneable {
    public String sMsg = "";
    public int iOp = 0;

    public String className() {
        return "ZB.PostLikeRsp";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.PostLikeRsp";
    }

    public PostLikeRsp() {
    }

    public PostLikeRsp(String sMsg, int iOp) {
        this.sMsg = sMsg;
        this.iOp = iOp;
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
        PostLikeRsp other = (PostLikeRsp) otherObject;
        // The message and the operation code must both match for the objects to be equal.
        return (JceUtil.equals(this.sMsg, other.sMsg) && JceUtil.equals(this.iOp, other.iOp));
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
        // A null message leaves tag 0 out of the stream, while iOp at tag 1 is always written.
        if (null != this.sMsg) {
            _os.write(this.sMsg, 0);
        }
        _os.write(this.iOp, 1);
    }

    /**
     * Both tags are read with dedicated overloads for String and int, so no prototype object is
     * needed.
     */
    public void readFrom(JceInputStream _is) {
        this.sMsg = _is.readString(0, false);
        this.iOp = _is.read(this.iOp, 1, false);
    }

    public void display(StringBuilder _os, int _level) {

        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sMsg, "sMsg");
        _ds.display(this.iOp, "iOp");

    }
}
