/*
 * Response wrapper holding a single BarInfo struct at JCE tag 0. writeTo writes the nested struct
 * only when it is non-null. readFrom decodes it through a static BarInfo template that is created
 * on first use and shared by every BarRsp. equals delegates to JceUtil.equals on the nested
 * struct, and display prints it under the name tInfo.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class BarRsp extends JceStruct implements Cloneable {

    /**
     * Static and lazily created, so the first readFrom call pays for the allocation and later
     * calls reuse the same instance as the decode template.
     */
    static BarInfo cache_tInfo= null;
    public BarInfo tInfo= null;

    public String className() {
        return "ZB.BarRsp";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.BarRsp";
    }


    public BarRsp() {}

    public BarRsp(BarInfo tInfo) {
        this.tInfo = tInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        BarRsp other = (BarRsp) o;
        return (
                JceUtil.equals(this.tInfo, other.tInfo) );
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
        // A null tInfo produces an empty encoding with no tag 0.
        if (tInfo != null) {
            _os.write(tInfo, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_tInfo == null) {
            cache_tInfo = new BarInfo();
        }
        // The nested struct is decoded as optional, so a response lacking tag 0 does not fail at
        // this step.
        tInfo = (BarInfo) _is.read(cache_tInfo, 0, false);
    }


    @SuppressWarnings("rawtypes")
    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Renders the nested BarInfo under the label tInfo at the given level, so its fields
        // appear as part of this response's text.
        _ds.display(tInfo, "tInfo");
    }

}
