/*
 * Carries the reply for one draft's detail in the JCE tagged format. The reply holds the Draft at
 * tag 0, a list of Comment structs at tag 1, lNextBeginId at tag 2 and iRelation at tag 3. The
 * nested Draft and each Comment are encoded and decoded by their own writeTo and readFrom through
 * the stream. readFrom lazily builds two static samples, shared by all instances, that tell the
 * stream the types at tags 0 and 1.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class DraftDetailRsp extends JceStruct implements Cloneable {

    static Draft cache_tDraft;
    static ArrayList<Comment> cache_vComment;

    public DraftDetailRsp() {
    }

    public Draft tDraft = null;

    public ArrayList<Comment> vComment = null;

    public long lNextBeginId = 0L;

    public int iRelation = 0;

    /**
     * Stores the Draft and list references directly, so they stay shared with the caller.
     */
    public DraftDetailRsp(Draft tDraft, ArrayList<Comment> vComment, long lNextBeginId, int iRelation) {
        this.tDraft = tDraft;
        this.vComment = vComment;
        this.lNextBeginId = lNextBeginId;
        this.iRelation = iRelation;
    }

    public String className() {
        return "ZB.DraftDetailRsp";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.DraftDetailRsp";
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DraftDetailRsp other = (DraftDetailRsp) o;
        return (JceUtil.equals(this.tDraft, other.tDraft))
                && (JceUtil.equals(this.vComment, other.vComment))
                && (JceUtil.equals(this.lNextBeginId, other.lNextBeginId))
                && (JceUtil.equals(this.iRelation, other.iRelation));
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
     * A null draft or a null comment list drops its tag, while lNextBeginId and iRelation are
     * always written. So a reply built with the no-argument constructor still carries tags 2 and
     * 3.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.tDraft != null) {
            _os.write(this.tDraft, 0);
        }
        if (this.vComment != null) {
            _os.write(this.vComment, 1);
        }
        _os.write(this.lNextBeginId, 2);
        _os.write(this.iRelation, 3);
    }

    /**
     * All reads are optional. An absent tag 2 or tag 3 keeps the field's current value.
     */
    public void readFrom(JceInputStream _is) {
        if (null == cache_tDraft) {
            cache_tDraft = new Draft();
        }
        this.tDraft = ((Draft) _is.read(cache_tDraft, 0, false));
        // The list holds one blank Comment so the stream can tell the element type at tag 1. The
        // sample is built once and reused.
        if (null == cache_vComment) {
            cache_vComment = new ArrayList();
            Comment tmp = new Comment();
            cache_vComment.add(tmp);
        }
        this.vComment = ((ArrayList) _is.read(cache_vComment, 1, false));
        this.lNextBeginId = _is.read(this.lNextBeginId, 2, false);
        this.iRelation = _is.read(this.iRelation, 3, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tDraft, "tDraft");
        _ds.display(this.vComment, "vComment");
        _ds.display(this.lNextBeginId, "lNextBeginId");
        _ds.display(this.iRelation, "iRelation");
    }

}
