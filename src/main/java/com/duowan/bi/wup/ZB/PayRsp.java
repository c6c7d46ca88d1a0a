/*
 * Payment response struct: a return code, a message, a payment link, an order number and a status
 * string, encoded under JCE tags 0 to 4. writeTo always writes iRetCode and writes each string
 * only when it is non-null. readFrom reads every tag as optional, in the same order. The default
 * constructor sets the code to 0 and every string to "", so a fresh instance encodes all five
 * tags.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class PayRsp extends JceStruct implements Cloneable {
    public int iRetCode;                // 返回码
    public String sMsg;
    public String sPayUrl;              // 支付链接
    public String sAppOrderId;          // 订单号
    public String sStatusCode;          // 响应值

    public String className() {
        return "ZB.PayRsp";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.PayRsp";
    }

    public PayRsp() {
        iRetCode = 0;
        sMsg = "";
        sPayUrl = "";
        sAppOrderId = "";
        sStatusCode = "";

    }

    public PayRsp(int iRetCode, String sMsg, String sPayUrl, String sAppOrderId, String sStatusCode) {
        this.iRetCode = iRetCode;
        this.sMsg = sMsg;
        this.sPayUrl = sPayUrl;
        this.sAppOrderId = sAppOrderId;
        this.sStatusCode = sStatusCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PayRsp payRsp = (PayRsp) o;

        // Equality needs all five fields to match, compared through JceUtil in tag order.
        return JceUtil.equals(iRetCode, payRsp.iRetCode)
                && JceUtil.equals(sMsg, payRsp.sMsg)
                && JceUtil.equals(sPayUrl, payRsp.sPayUrl)
                && JceUtil.equals(sAppOrderId, payRsp.sAppOrderId)
                && JceUtil.equals(sStatusCode, payRsp.sStatusCode);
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
        _os.write(iRetCode, 0);
        // Each null string leaves its tag out. The tag numbers here must stay in step with
        // readFrom, because fields are matched by tag rather than by position.
        if (null != sMsg) {
            _os.write(sMsg, 1);
        }
        if (null != sPayUrl) {
            _os.write(sPayUrl, 2);
        }
        if (null != sAppOrderId) {
            _os.write(sAppOrderId, 3);
        }
        if (null != sStatusCode) {
            _os.write(sStatusCode, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The current iRetCode is passed as the first argument. The strings are read through
        // readString, which takes no current value.
        iRetCode = _is.read(iRetCode, 0, false);
        sMsg = _is.readString(1, false);
        sPayUrl = _is.readString(2, false);
        sAppOrderId = _is.readString(3, false);
        sStatusCode = _is.readString(4, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        // Appends the five fields at nesting level _level, each labelled with its name, in the
        // same order as the tags.
        JceDisplayer _ds = new JceDisplayer(_os, _level);

        _ds.display(iRetCode, "iRetCode");
        _ds.display(sMsg, "sMsg");
        _ds.display(sPayUrl, "sPayUrl");
        _ds.display(sAppOrderId, "sAppOrderId");
        _ds.display(sStatusCode, "sStatusCode");
    }
}
