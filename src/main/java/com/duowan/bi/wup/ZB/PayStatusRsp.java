/*
 * Response struct carrying one int, iStatus, under JCE tag 0. writeTo always writes it, since a
 * primitive cannot be null. readFrom reads it back as an optional tag, with the current value
 * passed in. equals compares that single value.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class PayStatusRsp extends JceStruct implements Cloneable {
    public int iStatus = 0;             // 支付状态

    public String className() {
        return "ZB.PayStatusRsp";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.PayStatusRsp";
    }

    public PayStatusRsp() {
    }

    public PayStatusRsp(int iStatus) {
        this.iStatus = iStatus;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PayStatusRsp payStatusRsp = (PayStatusRsp) o;
        return JceUtil.equals(iStatus, payStatusRsp.iStatus);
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

    /**
     * A CloneNotSupportedException from super.clone trips the assert when assertions are enabled;
     * otherwise the result stays null.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(iStatus, 0);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        iStatus = _is.read(iStatus, 0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        // Appends iStatus, labelled with its name, at nesting level _level.
        JceDisplayer _ds = new JceDisplayer(_os, _level);

        _ds.display(iStatus, "iStatus");
    }
}
