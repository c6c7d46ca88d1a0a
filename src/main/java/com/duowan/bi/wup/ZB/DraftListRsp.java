/*
 * Carries a page of drafts in the JCE tagged format: a list of Draft structs at tag 0 and
 * lNextBeginId at tag 1. Each Draft in the list is encoded and decoded by Draft's own writeTo and
 * readFrom.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class DraftListRsp extends JceStruct implements Cloneable {

    /**
     * A sample list holding one blank Draft that tells the stream the element type at tag 0. It is
     * built on the first readFrom and shared by all instances.
     */
    static ArrayList<Draft> cache_vDraft;

    public DraftListRsp() {
    }

    public ArrayList<Draft> vDraft = null;

    public long lNextBeginId = 0L;

    /**
     * Keeps the caller's list reference rather than a separate list.
     */
    public DraftListRsp(ArrayList<Draft> vDraft, long lNextBeginId) {
        this.vDraft = vDraft;
        this.lNextBeginId = lNextBeginId;
    }

    public String className() {
        return "ZB.DraftListRsp";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.DraftListRsp";
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DraftListRsp other = (DraftListRsp) o;
        return (JceUtil.equals(this.vDraft, other.vDraft))
                && (JceUtil.equals(this.lNextBeginId, other.lNextBeginId));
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
     * A null vDraft leaves tag 0 out, while tag 1 is always written. So a reply built with the
     * no-argument constructor holds only lNextBeginId.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.vDraft != null) {
            _os.write(this.vDraft, 0);
        }
        _os.write(this.lNextBeginId, 1);
    }

    /**
     * Both reads are optional. If tag 1 is absent, lNextBeginId keeps its current value.
     */
    public void readFrom(JceInputStream _is) {
        if (null == cache_vDraft) {
            cache_vDraft = new ArrayList();
            Draft tmp = new Draft();
            cache_vDraft.add(tmp);
        }
        this.vDraft = ((ArrayList) _is.read(cache_vDraft, 0, false));
        this.lNextBeginId = _is.read(this.lNextBeginId, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.vDraft, "vDraft");
        _ds.display(this.lNextBeginId, "lNextBeginId");
    }

}
