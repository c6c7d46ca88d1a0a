/*
 * Request structure reporting a share: a user id, a type code, a string id and a share destination
 * under JCE tags 0 to 3. The two int fields are written unconditionally while the object fields
 * are skipped when null, and readFrom reads all four as optional with matching tags. Equality
 * compares all four fields.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/*
* Jce接口
*/
public final class ShareReportReq extends JceStruct implements Cloneable {
    /*
    * 用户信息
    */
    public UserId tId = null;

    /*
    * 类型
    */
    public int iType = 0;

    /*
    * biId
    */
    public String sBiId = "";

    /*
    * 分享目标
    */
    public int iShareDest = 0;

    public ShareReportReq() {
    }

    public ShareReportReq(
            UserId tId,
            int iType,
            String sBiId,
            int iShareDest
    ) {
        this.tId = tId;
        this.iType = iType;
        this.sBiId = sBiId;
        this.iShareDest = iShareDest;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ShareReportReq other = (ShareReportReq) o;
        return
                (
                        JceUtil.equals(tId, other.tId)
                                && JceUtil.equals(iType, other.iType)
                                && JceUtil.equals(sBiId, other.sBiId)
                                && JceUtil.equals(iShareDest, other.iShareDest)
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
        return "ZB.ShareReportReq";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.ShareReportReq";
    }

    /**
     * Ints cannot be null, so iType and iShareDest are always present on the wire; a value of 0 is
     * sent explicitly.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != tId) {
            _os.write(tId, 0);
        }
        _os.write(iType, 1);
        if (null != sBiId) {
            _os.write(sBiId, 2);
        }
        _os.write(iShareDest, 3);
    }

    /**
     * Shared, lazily built UserId template, used as the type hint for decoding tag 0.
     */
    static UserId cache_tId = null;

    public void readFrom(JceInputStream _is) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        tId = (UserId) _is.read(cache_tId, 0, false);
        // The field's current value is passed in as the default returned when tag 1 is absent, so
        // a fresh object keeps 0.
        iType = _is.read(iType, 1, false);
        sBiId = _is.readString(2, false);
        iShareDest = _is.read(iShareDest, 3, false);
    }

    /**
     * Output order follows tag order, so the debug text reads in wire order.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(iType, "iType");
        _ds.display(sBiId, "sBiId");
        _ds.display(iShareDest, "iShareDest");
    }
}
