/*
 * Bundles a UserId and a Draft into a request that is serialized as a JCE struct under tags 0 and
 * 1. writeTo writes whichever of the two is non-null, and readFrom reads both tags back as
 * optional. readFrom uses two static prototypes that are created lazily and shared by every
 * instance to pick the struct type for each tag. equals compares both fields and display prints
 * them with labels.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class PostDraftReq extends JceStruct implements Cloneable {
    public UserId tId = null;
    public Draft tDraft = null;

    public String className() {
        return "ZB.PostDraftReq";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.PostDraftReq";
    }

    public PostDraftReq() {
    }

    public PostDraftReq(UserId tId, Draft tDraft) {
        this.tId = tId;
        this.tDraft = tDraft;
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
        PostDraftReq other = (PostDraftReq) otherObject;
        // Equal only when both nested structs compare equal through JceUtil.equals.
        return (JceUtil.equals(this.tId, other.tId) && JceUtil.equals(this.tDraft, other.tDraft));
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
        // Both fields are references, so either tag may be missing from the output when its field
        // is null.
        if (null != this.tId) {
            _os.write(this.tId, 0);
        }
        if (null != this.tDraft) {
            _os.write(this.tDraft, 1);
        }
    }

    /**
     * Two independent prototypes, each created on first need, tell the stream which struct type to
     * decode at tags 0 and 1.
     */
    static UserId cache_tId;
    static Draft cache_tDraft;

    public void readFrom(JceInputStream _is) {
        if (null == PostDraftReq.cache_tId) {
            PostDraftReq.cache_tId = new UserId();
        }
        // Tag 0 must be read before tag 1 because readFrom consumes tags in the ascending order
        // writeTo emitted them.
        this.tId = (UserId) _is.read(PostDraftReq.cache_tId, 0, false);
        if (null == PostDraftReq.cache_tDraft) {
            PostDraftReq.cache_tDraft = new Draft();
        }
        // read returns Object, so the result is cast back to Draft.
        this.tDraft = (Draft) _is.read(PostDraftReq.cache_tDraft, 1, false);
    }

    public void display(StringBuilder _os, int _level) {

        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.tDraft, "tDraft");

    }
}
