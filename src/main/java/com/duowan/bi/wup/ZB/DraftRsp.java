/*
 * Response that carries one Draft under tag 0. writeTo omits a null draft. readFrom decodes the
 * tag through a static Draft template that is created on first use and shared by all instances.
 * display prints the nested draft at the given level.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class DraftRsp extends JceStruct implements Cloneable {
    /**
     * Template instance passed to the reader for tag 0; the result is cast to Draft.
     */
    static Draft cache_tDraft;
    public Draft tDraft = null;

    public String className() {
        return "ZB.DraftRsp";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.DraftRsp";
    }

    public DraftRsp() {
    }

    public DraftRsp(Draft tDraft) {
        this.tDraft = tDraft;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;
        DraftRsp other = (DraftRsp) o;
        return (JceUtil.equals(tDraft, other.tDraft));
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
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    /**
     * When tDraft is null nothing is written, which the optional read of tag 0 tolerates.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.tDraft) {
            _os.write(this.tDraft, 0);
        }
    }

    /**
     * Tag 0 is read as not required, so a stream without it is accepted.
     */
    public void readFrom(JceInputStream _is) {
        if (null == cache_tDraft) {
            cache_tDraft = new Draft();
        }
        this.tDraft = (Draft) _is.read(cache_tDraft, 0, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tDraft, "tDraft");
    }
}
