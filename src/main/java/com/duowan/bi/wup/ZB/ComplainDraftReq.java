/*
 * Carries a UserId and a long lDraftId as a two-tag Jce struct; writeTo and readFrom handle tags 0
 * and 1 in the same order, and display prints both.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 举报草稿箱
 */
public final class ComplainDraftReq extends JceStruct implements Cloneable {
    public UserId tId = null;
    public long lDraftId = 0;

    public String className() {
        return "ZB.ComplainDraftReq";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.ComplainDraftReq";
    }

    public ComplainDraftReq() {
    }

    public ComplainDraftReq(UserId tId, long lDraftId) {
        this.tId = tId;
        this.lDraftId = lDraftId;
    }

    /**
     * Two requests are equal when tId, compared through JceUtil.equals, and lDraftId both match.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ComplainDraftReq that = (ComplainDraftReq) o;
        return JceUtil.equals(this.tId, that.tId) && JceUtil.equals(this.lDraftId, that.lDraftId);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    /**
     * lDraftId at tag 1 is always written, but tId at tag 0 only when non-null, so a default
     * instance emits tag 1 alone.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != this.tId) {
            _os.write(this.tId, 0);
        }
        _os.write(this.lDraftId, 1);
    }

    /**
     * UserId template for tag 0, built lazily by the first readFrom and shared by all instances
     * afterwards.
     */
    static UserId cache_tId;

    /**
     * Tags are optional on read; lDraftId passes its current value as the fallback for a missing
     * tag 1.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        if (null == cache_tId) {
            cache_tId = new UserId();
        }
        this.tId = (UserId) _is.read(cache_tId, 0, false);
        this.lDraftId = (long) _is.read(this.lDraftId, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.lDraftId, "lDraftId");
    }
}
