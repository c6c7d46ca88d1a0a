/*
 * Carries a request for one draft's detail in the JCE tagged format: a UserId struct at tag 0
 * followed by four numbers at tags 1 to 4. writeTo and readFrom use the same tag for each field.
 * readFrom reuses one static UserId sample, created on first use, to decode tag 0.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class DraftDetailReq extends JceStruct implements Cloneable {

    /**
     * Shared by all instances. It holds no request data and only gives the stream the UserId type
     * to decode at tag 0.
     */
    static UserId cache_tId;

    public DraftDetailReq() {
    }

    public UserId tId = null;

    public long lDraftId = 0L;

    public long lBeginId = 0L;

    public int iType = 0;

    public long lId = 0L;

    /**
     * Stores the UserId reference itself, so the caller and this request share the same object.
     */
    public DraftDetailReq(UserId tId, long lDraftId, long lBeginId, int iType, long lId) {
        this.tId = tId;
        this.lDraftId = lDraftId;
        this.lBeginId = lBeginId;
        this.iType = iType;
        this.lId = lId;
    }

    public String className() {
        return "ZB.DraftDetailReq";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.DraftDetailReq";
    }

    /**
     * All five fields, including the nested UserId, must match under JceUtil.equals, and the
     * runtime classes must be identical.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DraftDetailReq other = (DraftDetailReq) o;
        return (JceUtil.equals(this.tId, other.tId))
                && (JceUtil.equals(this.lDraftId, other.lDraftId))
                && (JceUtil.equals(this.lBeginId, other.lBeginId))
                && (JceUtil.equals(this.iType, other.iType))
                && (JceUtil.equals(this.lId, other.lId));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert (false);
        }
        return o;
    }

    /**
     * tId is omitted when null, and the four numeric fields always go out. So a request built with
     * the no-argument constructor writes only tags 1 to 4.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.tId != null) {
            _os.write(this.tId, 0);
        }
        _os.write(this.lDraftId, 1);
        _os.write(this.lBeginId, 2);
        _os.write(this.iType, 3);
        _os.write(this.lId, 4);
    }

    /**
     * Because isRequire is false, a missing numeric tag falls back to the field's current value.
     */
    public void readFrom(JceInputStream _is) {
        if (null == cache_tId) {
            cache_tId = new UserId();
        }
        this.tId = ((UserId) _is.read(cache_tId, 0, false));
        this.lDraftId = _is.read(this.lDraftId, 1, false);
        this.lBeginId = _is.read(this.lBeginId, 2, false);
        this.iType = _is.read(this.iType, 3, false);
        this.lId = _is.read(this.lId, 4, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.lDraftId, "lDraftId");
        _ds.display(this.lBeginId, "lBeginId");
        _ds.display(this.iType, "iType");
        _ds.display(this.lId, "lId");
    }

}
