/*
 * Request payload pairing a UserId struct at tag 0 with a bar id at tag 1. This is the same layout
 * as the first two tags of AddBarReq. A null tId is simply not written, while iBarId always is.
 * readFrom decodes the struct through a shared static template and reads the id as optional with
 * its current value as fallback. equals compares both fields.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class BarReq extends JceStruct implements Cloneable {

    /**
     * Static template shared by all BarReq instances. It is separate from AddBarReq's own
     * cache_tId, and it is allocated on the first readFrom only.
     */
    static UserId cache_tId= null;
    public UserId tId= null;
    public int iBarId= 0;

    public String className() {
        return "ZB.BarReq";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.BarReq";
    }


    public BarReq() {}

    /**
     * Stores the given UserId reference as-is. Passing null yields an encoding with only tag 1.
     */
    public BarReq(UserId tId, int iBarId) {
        this.tId = tId;
        this.iBarId = iBarId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        BarReq other = (BarReq) o;
        return (
                JceUtil.equals(this.tId, other.tId) &&
                        JceUtil.equals(this.iBarId, other.iBarId) );
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // impossible
        }
        return o;
    }


    @Override
    public void writeTo(JceOutputStream _os) {
        // Skipping a null tId leaves tag 0 out entirely, so a reader sees the struct as absent.
        if (tId != null) {
            _os.write(tId, 0);
        }
    _os.write(iBarId, 1);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        // The cast matches the template type handed to read. The false flag lets a payload without
        // tag 0 decode without an error.
        tId = (UserId) _is.read(cache_tId, 0, false);
    iBarId = _is.read(iBarId, 1, false);
    }


    @SuppressWarnings("rawtypes")
    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(iBarId, "iBarId");
    }

}
