/*
 * Response struct returning one string, sDefaultPicUrl, under JCE tag 0. writeTo writes the tag
 * only when the string is non-null, and readFrom reads it back as an optional string. equals and
 * display each use that single field.
 */
package com.duowan.bi.wup.ZB;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 相册封面响应
 */
public final class PhotoWallRsp extends JceStruct implements Cloneable {
    public String sDefaultPicUrl = "";          // 默认封面

    public String className() {
        return "ZB.PhotoWallRsp";
    }

    public String fullClassName() {
        return "com.duowan.bi.wup.ZB.PhotoWallRsp";
    }

    public PhotoWallRsp() {
    }

    public PhotoWallRsp(String sDefaultPicUrl) {
        this.sDefaultPicUrl = sDefaultPicUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PhotoWallRsp photoWallRsp = (PhotoWallRsp) o;
        return JceUtil.equals(sDefaultPicUrl, photoWallRsp.sDefaultPicUrl);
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
            assert false;
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // The field starts as "", which is non-null and so is still written. Only an explicit
        // null, for instance from the one-argument constructor, leaves the output empty.
        if (null != sDefaultPicUrl) {
            _os.write(sDefaultPicUrl, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Whatever readString returns for tag 0 overwrites the field, including the initial ""
        // default.
        sDefaultPicUrl = _is.readString(0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);

        _ds.display(sDefaultPicUrl, "sDefaultPicUrl");
    }
}
