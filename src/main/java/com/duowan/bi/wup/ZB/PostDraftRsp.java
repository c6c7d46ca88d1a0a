/*
 * Returns a Draft at tag 0 together with a message string at tag 1, encoded and decoded as a JCE
 * struct. writeTo skips any null field, and readFrom reads both tags as optional. It uses a lazily
 * created static Draft, shared by all instances, as the decoding prototype. equals compares both
 * fields, and display prints them with labels.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class PostDraftRsp extends JceStruct implements Cloneable {
    public Draft tDraft = null;
    public String sMsg = "";

    public String className() {
        return "ZB.PostDraftRsp";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.PostDraftRsp";
    }

    public PostDraftRsp() {
    }

    public PostDraftRsp(Draft tDraft, String sMsg) {
        this.tDraft = tDraft;
        this.sMsg = sMsg;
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
        PostDraftRsp other = (PostDraftRsp) otherObject;
        // Both fields must match; comparison stops at the Draft if it differs.
        return (JceUtil.equals(this.tDraft, other.tDraft) && JceUtil.equals(this.sMsg, other.sMsg));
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
        // Null fields produce no tag, so an all-null response writes nothing.
        if (null != this.tDraft) {
            _os.write(this.tDraft, 0);
        }
        if (null != this.sMsg) {
            _os.write(this.sMsg, 1);
        }
    }

    /**
     * Shared prototype for decoding tag 0; it is built once, on the first readFrom call.
     */
    static Draft cache_tDraft;

    public void readFrom(JceInputStream _is) {
        if (null == PostDraftRsp.cache_tDraft) {
            PostDraftRsp.cache_tDraft = new Draft();
        }
        this.tDraft = (Draft) _is.read(PostDraftRsp.cache_tDraft, 0, false);
        // The string needs no prototype because readString decodes it directly.
        this.sMsg = _is.readString(1, false);
    }

    public void display(StringBuilder _os, int _level) {

        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tDraft, "tDraft");
        _ds.display(this.sMsg, "sMsg");

    }
}
