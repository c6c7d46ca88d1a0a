/*
 * Holds a result code and message as a JCE response struct, with iRet under tag 0 and sMsg under
 * tag 1. writeTo always emits iRet but omits sMsg when it is null. readFrom reads both tags as
 * optional and keeps the current iRet as the default for a missing tag 0.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class VerifyLoginTokenRsp extends JceStruct implements Cloneable {

    public int iRet = 0;
    /**
     * Starts empty; if it is set to null, writeTo leaves tag 1 out.
     */
    public String sMsg = "";

    public VerifyLoginTokenRsp() {
    }

    public VerifyLoginTokenRsp(int iRet, String sMsg) {
        this.iRet = iRet;
        this.sMsg = sMsg;
    }

    public String className() {
        return "ZB.VerifyLoginTokenRsp";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.VerifyLoginTokenRsp";
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iRet, "iRet");
        _ds.display(this.sMsg, "sMsg");

    }

    /**
     * Compares iRet first, then sMsg, through JceUtil.equals.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VerifyLoginTokenRsp other = (VerifyLoginTokenRsp) o;

        return JceUtil.equals(this.iRet, other.iRet)
                && JceUtil.equals(this.sMsg, other.sMsg);

    }

    /**
     * Returns 0 for every instance after printing a stack trace.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false; // 不可能走到此处
        }

        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.iRet, 0);
        if (null != this.sMsg) {
            _os.write(this.sMsg, 1);
        }

    }

    public void readFrom(JceInputStream _is) {
        this.iRet = _is.read(this.iRet, 0, false);
        this.sMsg = _is.readString(1, false);

    }

}
