/*
 * Encodes a like operation request: a UserId at tag 0, a draft id at tag 1 and an int operation
 * code at tag 2, written and read through the JCE stream classes. writeTo always emits tags 1 and
 * 2, but omits tag 0 when tId is null. readFrom reads all three tags as optional, using a lazily
 * built static UserId shared by all instances as the prototype for tag 0. equals compares the
 * three fields, and display prints them with labels.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class PostLikeReq extends JceStruct implements Cloneable {
    public UserId tId = null;
    public long lDraftId = 0;
    public int iOp = 0;

    public String className() {
        return "ZB.PostLikeReq";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.PostLikeReq";
    }

    public PostLikeReq() {
    }

    public PostLikeReq(UserId tId, long lDraftId, int iOp) {
        this.tId = tId;
        this.lDraftId = lDraftId;
        this.iOp = iOp;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object otherObject) {
        if (this == otherObject) {
            return true;
        }
        if (otherObject == null) {
            return false;
        }
        if (getClass() != otherObject.getClass()) {
            return false;
        }
        PostLikeReq other = (PostLikeReq) otherObject;
        // The long and the int are compared through JceUtil's primitive overloads, so the values
        // are compared rather than boxed objects.
        return (JceUtil.equals(this.tId, other.tId)
                && JceUtil.equals(this.lDraftId, other.lDraftId) && JceUtil.equals(this.iOp,
                other.iOp));
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        if (null != this.tId) {
            _os.write(this.tId, 0);
        }
        // The primitive fields are always written, including when they are 0.
        _os.write(this.lDraftId, 1);
        _os.write(this.iOp, 2);
    }

    /**
     * Allocated on the first readFrom call and reused afterwards by every PostLikeReq.
     */
    static UserId cache_tId;

    public void readFrom(JceInputStream _is) {
        if (null == PostLikeReq.cache_tId) {
            PostLikeReq.cache_tId = new UserId();
        }
        this.tId = (UserId) _is.read(PostLikeReq.cache_tId, 0, false);
        this.lDraftId = _is.read(this.lDraftId, 1, false);
        // Passing the current iOp selects the int overload of read, so the field keeps its int
        // type on both sides.
        this.iOp = _is.read(this.iOp, 2, false);
    }

    public void display(StringBuilder _os, int _level) {

        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.lDraftId, "lDraftId");
        _ds.display(this.iOp, "iOp");

    }
}
