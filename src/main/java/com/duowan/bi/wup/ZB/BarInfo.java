/*
 * Bar record with an id, a name, two counts, an icon string and a remark, encoded as JCE tags 0 to
 * 5 in field order. BarRsp embeds it as its nested tInfo struct. Ints at tags 0, 2 and 3 are
 * always written, while the strings at tags 1, 4 and 5 are written only when non-null. readFrom
 * mirrors writeTo tag for tag, and equals compares all six fields.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class BarInfo extends JceStruct implements Cloneable {

    public int iBarId= 0;
    public String sName= "";
    public int iUserNum= 0;
    public int iPicNum= 0;
    public String sIcon= "";
    public String sRemark= "";

    public String className() {
        return "ZB.BarInfo";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.BarInfo";
    }


    public BarInfo() {}

    /**
     * Takes all six fields in tag order. Null strings passed here are later left out of the
     * encoding.
     */
    public BarInfo(int iBarId, String sName, int iUserNum, int iPicNum, String sIcon, String sRemark) {
        this.iBarId = iBarId;
        this.sName = sName;
        this.iUserNum = iUserNum;
        this.iPicNum = iPicNum;
        this.sIcon = sIcon;
        this.sRemark = sRemark;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        BarInfo other = (BarInfo) o;
        // JceUtil.equals is used uniformly for both the int counts and the strings, and it stops
        // at the first mismatch.
        return (
                JceUtil.equals(this.iBarId, other.iBarId) &&
                        JceUtil.equals(this.sName, other.sName) &&
                        JceUtil.equals(this.iUserNum, other.iUserNum) &&
                        JceUtil.equals(this.iPicNum, other.iPicNum) &&
                        JceUtil.equals(this.sIcon, other.sIcon) &&
                        JceUtil.equals(this.sRemark, other.sRemark) );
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
    // Ints and strings interleave by tag. For example, a record with sName null and sIcon and
    // sRemark set writes tags 0, 2, 3, 4 and 5, with no tag 1.
    _os.write(iBarId, 0);
        if (sName != null) {
            _os.write(sName, 1);
        }
    _os.write(iUserNum, 2);
    _os.write(iPicNum, 3);
        if (sIcon != null) {
            _os.write(sIcon, 4);
        }
        if (sRemark != null) {
            _os.write(sRemark, 5);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
    iBarId = _is.read(iBarId, 0, false);
        // A string tag that was skipped on write is read here as optional, so its absence does not
        // throw.
        sName = _is.readString(1, false);
    iUserNum = _is.read(iUserNum, 2, false);
    iPicNum = _is.read(iPicNum, 3, false);
        sIcon = _is.readString(4, false);
        sRemark = _is.readString(5, false);
    }


    @SuppressWarnings("rawtypes")
    @Override
    public void display(StringBuilder _os, int _level) {
        // Fields print in the same order as their tags, which keeps display output aligned with
        // the encoded layout.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iBarId, "iBarId");
        _ds.display(sName, "sName");
        _ds.display(iUserNum, "iUserNum");
        _ds.display(iPicNum, "iPicNum");
        _ds.display(sIcon, "sIcon");
        _ds.display(sRemark, "sRemark");
    }

}
