/*
 * Response holding one int sign-in state at JCE tag 0; with no object fields, decoding needs no
 * template cache and the clone is fully independent.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class SignInStateRsp extends JceStruct implements Cloneable {
    /*
    * 签到状态
    */
    public int iState = 0;

    public SignInStateRsp() {
    }

    public SignInStateRsp(
            int iState
    ) {
        this.iState = iState;
    }

    /**
     * Equality depends only on iState and on both objects being exactly this class.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SignInStateRsp other = (SignInStateRsp) o;
        return
                (
                        JceUtil.equals(iState, other.iState)
                )
                ;
    }

    public int hashCode() {
        int result = 0;
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // impossible
        }
        return o;
    }

    public String className() {
        return "ZB.SignInStateRsp";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.SignInStateRsp";
    }

    /**
     * Written unconditionally, so a state of 0 still appears on the wire.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(iState, 0);
    }

    /**
     * The current iState is passed in as the default when tag 0 is missing, so a new instance
     * decodes to 0 in that case.
     */
    public void readFrom(JceInputStream _is) {
        iState = _is.read(iState, 0, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iState, "iState");
    }
}
