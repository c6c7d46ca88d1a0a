/*
 * Payment request struct: a UserId, an amount and five strings for channel, method, receipt,
 * product and transaction. writeTo encodes them under JCE tags 0 to 6 in field order and skips any
 * null reference field. readFrom reads the same tags, decoding tag 0 through the shared static
 * cache_tId. The no-argument constructor sets every string to "" and tId to null, so a default
 * instance writes tags 1 to 6 but not tag 0. equals compares all seven fields.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class PayReq extends JceStruct implements Cloneable {
    public UserId tId;                  // 用户信息
    public int iAmount;                 // 金额
    public String sChargeChannel;       // 支付渠道
    public String sPayMethod;           // 支付方式
    public String sReceipt;             // 收据
    public String sProductId;           // 商品id
    public String sTranId;              // 交易id

    public String className() {
        return "ZB.PayReq";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.PayReq";
    }

    /**
     * These defaults decide which tags writeTo emits. Empty strings are non-null and are written,
     * while the null tId is skipped.
     */
    public PayReq() {
        tId = null;
        iAmount = 0;
        sChargeChannel = "";
        sPayMethod = "";
        sReceipt = "";
        sProductId = "";
        sTranId = "";
    }

    /**
     * Stores the references as given. Passing null for any string means that string's tag is
     * omitted on write.
     */
    public PayReq(UserId tId, int iAmount, String sChargeChannel,
                  String sPayMethod, String sReceipt, String sProductId, String sTranId) {
        this.tId = tId;
        this.iAmount = iAmount;
        this.sChargeChannel = sChargeChannel;
        this.sPayMethod = sPayMethod;
        this.sReceipt = sReceipt;
        this.sProductId = sProductId;
        this.sTranId = sTranId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PayReq payReq = (PayReq) o;

        return JceUtil.equals(tId, payReq.tId)
                && JceUtil.equals(iAmount, payReq.iAmount)
                && JceUtil.equals(sChargeChannel, payReq.sChargeChannel)
                && JceUtil.equals(sPayMethod, payReq.sPayMethod)
                && JceUtil.equals(sReceipt, payReq.sReceipt)
                && JceUtil.equals(sProductId, payReq.sProductId)
                && JceUtil.equals(sTranId, payReq.sTranId);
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

    /**
     * iAmount is always written under tag 1. Each reference field is written only when non-null,
     * so the encoded tags can have gaps. For example, a request with a null sReceipt carries tags
     * 0 to 3, 5 and 6.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != tId) {
            _os.write(tId, 0);
        }
        _os.write(iAmount, 1);
        if (null != sChargeChannel) {
            _os.write(sChargeChannel, 2);
        }
        if (null != sPayMethod) {
            _os.write(sPayMethod, 3);
        }
        if (null != sReceipt) {
            _os.write(sReceipt, 4);
        }
        if (null != sProductId) {
            _os.write(sProductId, 5);
        }
        if (null != sTranId) {
            _os.write(sTranId, 6);
        }
    }

    /**
     * Shared by every PayReq and created on the first readFrom. The object the stream returns for
     * tag 0, cast to UserId, becomes tId.
     */
    static UserId cache_tId = null;
    @Override
    public void readFrom(JceInputStream _is) {
        if (null == cache_tId) {
            cache_tId = new UserId();
        }
        tId = (UserId) _is.read(cache_tId, 0, false);
        iAmount = _is.read(iAmount, 1, false);
        sChargeChannel = _is.readString(2, false);
        sPayMethod = _is.readString(3, false);
        sReceipt = _is.readString(4, false);
        sProductId = _is.readString(5, false);
        sTranId = _is.readString(6, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);

        _ds.display(tId, "tId");
        _ds.display(iAmount, "iAmount");
        _ds.display(sChargeChannel, "sChargeChannel");
        _ds.display(sPayMethod, "sPayMethod");
        _ds.display(sReceipt, "sReceipt");
        _ds.display(sProductId, "sProductId");
        _ds.display(sTranId, "sTranId");
    }
}
