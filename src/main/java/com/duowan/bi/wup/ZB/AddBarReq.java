/*
 * Request payload holding a UserId struct, a bar id and three strings, serialized in the JCE
 * tagged format. writeTo emits the fields under tags 0 to 4 in declaration order, and readFrom
 * reads them back from the same tags, so the two methods must keep the same tag numbers or a peer
 * would decode fields into the wrong slots. equals compares all five fields, and display renders
 * them by name for text output.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class AddBarReq extends JceStruct implements Cloneable {

    /**
     * Static, so every AddBarReq shares it. It is created lazily on the first readFrom and is then
     * handed to the stream as the UserId template for decoding tag 0.
     */
    static UserId cache_tId= null;
    public UserId tId= null;
    public int iBarId= 0;
    public String sName= "";
    public String sIcon= "";
    public String sRemark= "";

    public String className() {
        return "ZB.AddBarReq";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.AddBarReq";
    }


    public AddBarReq() {}

    /**
     * Stores the references as given, so a null string or tId passed here stays null and is left
     * out by writeTo.
     */
    public AddBarReq(UserId tId, int iBarId, String sName, String sIcon, String sRemark) {
        this.tId = tId;
        this.iBarId = iBarId;
        this.sName = sName;
        this.sIcon = sIcon;
        this.sRemark = sRemark;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        AddBarReq other = (AddBarReq) o;
        return (
                JceUtil.equals(this.tId, other.tId) &&
                        JceUtil.equals(this.iBarId, other.iBarId) &&
                        JceUtil.equals(this.sName, other.sName) &&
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
        // A null reference is skipped rather than written, so the tag is absent from the bytes.
        // The primitive iBarId at tag 1 is written in every case.
        if (tId != null) {
            _os.write(tId, 0);
        }
    _os.write(iBarId, 1);
        if (sName != null) {
            _os.write(sName, 2);
        }
        if (sIcon != null) {
            _os.write(sIcon, 3);
        }
        if (sRemark != null) {
            _os.write(sRemark, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The null check runs on every decode, but it allocates only once. Later calls reuse the
        // same template instance.
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        // The false flag marks tag 0 as optional, so input without a UserId does not raise an
        // error at this step.
        tId = (UserId) _is.read(cache_tId, 0, false);
    // The current iBarId is passed as the fallback, so a missing tag 1 leaves the field unchanged,
    // which is 0 on a fresh object.
    iBarId = _is.read(iBarId, 1, false);
        sName = _is.readString(2, false);
        sIcon = _is.readString(3, false);
        sRemark = _is.readString(4, false);
    }


    @SuppressWarnings("rawtypes")
    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(iBarId, "iBarId");
        _ds.display(sName, "sName");
        _ds.display(sIcon, "sIcon");
        _ds.display(sRemark, "sRemark");
    }

}
