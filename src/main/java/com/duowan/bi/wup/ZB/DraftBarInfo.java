/*
 * Holds a bar's id, name and two counts, and converts them to and from the JCE tagged format with
 * tags 0 to 3 in field order. writeTo and readFrom must keep the same tag for each field.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class DraftBarInfo extends JceStruct implements Cloneable {

    public int iBarId = 0;

    public String sName = "";

    public int iUserNum = 0;

    public int iPicNum = 0;

    public DraftBarInfo() {
    }

    public DraftBarInfo(int iBarId, String sName, int iUserNum, int iPicNum) {
        this.iBarId = iBarId;
        this.sName = sName;
        this.iUserNum = iUserNum;
        this.iPicNum = iPicNum;
    }

    public String className() {
        return "ZB.DraftBarInfo";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.DraftBarInfo";
    }

    /**
     * Equal only when the runtime classes are identical and all four fields match under
     * JceUtil.equals.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DraftBarInfo other = (DraftBarInfo) o;
        return (JceUtil.equals(this.iBarId, other.iBarId))
                && (JceUtil.equals(this.sName, other.sName))
                && (JceUtil.equals(this.iUserNum, other.iUserNum))
                && (JceUtil.equals(this.iPicNum, other.iPicNum));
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
     * Only sName can be skipped, and only when it is null. The three int fields are always
     * written, so the output holds three or four tags.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iBarId, 0);
        if (this.sName != null) {
            _os.write(this.sName, 1);
        }
        _os.write(this.iUserNum, 2);
        _os.write(this.iPicNum, 3);
    }

    /**
     * Each read is optional, and an absent int tag returns the field's current value. On a fresh
     * instance such a field therefore stays 0.
     */
    public void readFrom(JceInputStream _is) {
        this.iBarId = _is.read(this.iBarId, 0, false);
        this.sName = _is.readString(1, false);
        this.iUserNum = _is.read(this.iUserNum, 2, false);
        this.iPicNum = _is.read(this.iPicNum, 3, false);
    }

    /**
     * Appends the four fields with their names at the given nesting level, in tag order.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iBarId, "iBarId");
        _ds.display(this.sName, "sName");
        _ds.display(this.iUserNum, "iUserNum");
        _ds.display(this.iPicNum, "iPicNum");
    }

}
