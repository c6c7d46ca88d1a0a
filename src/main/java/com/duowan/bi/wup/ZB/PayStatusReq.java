/*
 * Request struct asking for the status of one payment order: a UserId under JCE tag 0 and the
 * order id string under tag 1. writeTo omits either field when it is null. readFrom reads both
 * tags as optional, decoding tag 0 through the static cache_tId that all instances share.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 支付状态请求
 */
public final class PayStatusReq extends JceStruct implements Cloneable {

    public UserId tId = null;           // 用户信息
    public String sAppOrderId = "";     // 支付订单号

    public String className() {
        return "ZB.PayStatusReq";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.PayStatusReq";
    }

    public PayStatusReq() {
    }

    public PayStatusReq(UserId tId, String sAppOrderId) {
        this.tId = tId;
        this.sAppOrderId = sAppOrderId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PayStatusReq payStatusReq = (PayStatusReq) o;
        // Equal only when both the user and the order id match under JceUtil.equals.
        return JceUtil.equals(tId, payStatusReq.tId) && JceUtil.equals(sAppOrderId, payStatusReq.sAppOrderId);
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
            assert false;
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Both fields are references, so a request with tId and sAppOrderId both null encodes no
        // tags at all.
        if (null != tId) {
            _os.write(tId, 0);
        }
        if (null != sAppOrderId) {
            _os.write(sAppOrderId, 1);
        }
    }

    /**
     * Created lazily on the first readFrom of any PayStatusReq and then reused by every later
     * read.
     */
    static UserId cache_tId = null;

    @Override
    public void readFrom(JceInputStream _is) {
        if (null == cache_tId) {
            cache_tId = new UserId();
        }
        tId = (UserId) _is.read(cache_tId, 0, false);
        sAppOrderId = _is.readString(1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);

        _ds.display(tId, "tId");
        _ds.display(sAppOrderId, "sAppOrderId");
    }
}
