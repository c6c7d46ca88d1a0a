/*
 * Request for an operation on a sticker: a user id, a sticker id string, an operation code and a
 * source code under JCE tags 0 to 3. Object fields are skipped on write when null, int fields are
 * always written, and readFrom decodes every tag as optional using a shared UserId template for
 * tag 0. Equality compares all four fields.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/*
* 操作贴纸
*/
public final class StickerOperateReq extends JceStruct implements Cloneable {
    /*
    * 用户信息
    */
    public UserId tId = null;

    /*
    * 贴纸id
    */
    public String sStickerId = "";

    /*
    * 操作
    */
    public int iOp = 0;

    /*
    * 来源
    */
    public int iFrom = 0;

    public StickerOperateReq() {
    }

    /**
     * Assigns the arguments as given; passing null for sStickerId means tag 1 is omitted on write.
     */
    public StickerOperateReq(
            UserId tId,
            String sStickerId,
            int iOp,
            int iFrom
    ) {
        this.tId = tId;
        this.sStickerId = sStickerId;
        this.iOp = iOp;
        this.iFrom = iFrom;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        StickerOperateReq other = (StickerOperateReq) o;
        return
                (
                        JceUtil.equals(tId, other.tId)
                                && JceUtil.equals(sStickerId, other.sStickerId)
                                && JceUtil.equals(iOp, other.iOp)
                                && JceUtil.equals(iFrom, other.iFrom)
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
        return "ZB.StickerOperateReq";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.StickerOperateReq";
    }

    /**
     * Tag numbers here must match readFrom; changing one side only would decode a value into the
     * wrong field or drop it.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != tId) {
            _os.write(tId, 0);
        }
        if (null != sStickerId) {
            _os.write(sStickerId, 1);
        }
        _os.write(iOp, 2);
        _os.write(iFrom, 3);
    }

    /**
     * Lazily created, class-wide UserId template that tells the reader which type to decode at tag
     * 0.
     */
    static UserId cache_tId = null;

    public void readFrom(JceInputStream _is) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        tId = (UserId) _is.read(cache_tId, 0, false);
        sStickerId = _is.readString(1, false);
        // iOp and iFrom keep their current values when their tags are absent, since those values
        // are passed in as the defaults.
        iOp = _is.read(iOp, 2, false);
        iFrom = _is.read(iFrom, 3, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(sStickerId, "sStickerId");
        _ds.display(iOp, "iOp");
        _ds.display(iFrom, "iFrom");
    }
}
